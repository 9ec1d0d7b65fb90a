/*
 * Connects a ColumnSelectView to its three labels and sends taps on the two column labels to the
 * view's click handlers; unbind undoes all of this. The constructor keeps the two clickable views
 * so that unbind can remove their listeners after the target's fields have been cleared.
 */
package com.mirovel.android.deniz.util.view.column;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class ColumnSelectView_ViewBinding implements Unbinder {
    private ColumnSelectView target;

    private View firstColumnView;
    private View secondColumnView;

    public ColumnSelectView_ViewBinding(final ColumnSelectView target, View source) {
        this.target = target;

        View view;
        target.textView_symbolText = Utils.findRequiredViewAsType(source, R.id.layoutColumnSelect_textView_symbolText, "field 'textView_symbolText'", TextView.class);
        // One lookup serves both the field and the click handler. The description names both, so
        // if the view is missing the error says which field and method needed it.
        view = Utils.findRequiredView(source, R.id.layoutColumnSelect_textView_firstColumn, "field 'textView_firstColumn' and method 'onClickFirstColunm'");
        target.textView_firstColumn = Utils.castView(view, R.id.layoutColumnSelect_textView_firstColumn, "field 'textView_firstColumn'", TextView.class);
        firstColumnView = view;
        // The debouncing listener ignores a second tap that comes in quick succession, so a double
        // tap opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFirstColunm();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutColumnSelect_textView_secondColumn, "field 'textView_secondColumn' and method 'onClickSecondColunm'");
        target.textView_secondColumn = Utils.castView(view, R.id.layoutColumnSelect_textView_secondColumn, "field 'textView_secondColumn'", TextView.class);
        secondColumnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSecondColunm();
            }
        });
    }

    @Override
    public void unbind() {
        ColumnSelectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_symbolText = null;
        target.textView_firstColumn = null;
        target.textView_secondColumn = null;

        // The listeners are removed through the saved views because the target's fields were
        // already set to null above.
        firstColumnView.setOnClickListener(null);
        firstColumnView = null;
        secondColumnView.setOnClickListener(null);
        secondColumnView = null;
    }
}

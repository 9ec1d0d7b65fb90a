/*
 * Binds the column select view's four labels and wires the three column labels to their click
 * handlers through debouncing listeners. unbind nulls the target's fields and removes those
 * listeners. The three clickable views are also held here, so unbind can still reach them after
 * the target's fields are cleared.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class PortfolioDailyOrderColumnSelectView_ViewBinding implements Unbinder {
    private PortfolioDailyOrderColumnSelectView target;

    private View firstColumnView;
    private View secondColumnView;
    private View thirdColumnView;

    public PortfolioDailyOrderColumnSelectView_ViewBinding(PortfolioDailyOrderColumnSelectView target, View source) {
        this.target = target;

        target.textView_symbolText = Utils.findRequiredViewAsType(source, R.id.layoutPortfolioColumnSelect_textView_symbolText, "field 'textView_symbolText'", TextView.class);

        // findRequiredView throws, naming both the field and the method, if the id is missing;
        // castView then checks that the view is a TextView.
        View firstColumn = Utils.findRequiredView(source, R.id.layoutPortfolioColumnSelect_textView_firstColumn, "field 'textView_firstColumn' and method 'onClickFirstColunm'");
        target.textView_firstColumn = Utils.castView(firstColumn, R.id.layoutPortfolioColumnSelect_textView_firstColumn, "field 'textView_firstColumn'", TextView.class);
        firstColumnView = firstColumn;
        // A click that follows another too quickly is dropped, so a fast double tap opens one
        // dialog, not two.
        firstColumn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFirstColunm();
            }
        });

        View secondColumn = Utils.findRequiredView(source, R.id.layoutPortfolioColumnSelect_textView_secondColumn, "field 'textView_secondColumn' and method 'onClickSecondColunm'");
        target.textView_secondColumn = Utils.castView(secondColumn, R.id.layoutPortfolioColumnSelect_textView_secondColumn, "field 'textView_secondColumn'", TextView.class);
        secondColumnView = secondColumn;
        secondColumn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecondColunm();
            }
        });

        View thirdColumn = Utils.findRequiredView(source, R.id.layoutPortfolioColumnSelect_textView_thirdColumn, "field 'textView_thirdColumn' and method 'onClickThirdColunm'");
        target.textView_thirdColumn = Utils.castView(thirdColumn, R.id.layoutPortfolioColumnSelect_textView_thirdColumn, "field 'textView_thirdColumn'", TextView.class);
        thirdColumnView = thirdColumn;
        thirdColumn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickThirdColunm();
            }
        });
    }

    @Override
    public void unbind() {
        PortfolioDailyOrderColumnSelectView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_symbolText = null;
        target.textView_firstColumn = null;
        target.textView_secondColumn = null;
        target.textView_thirdColumn = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the target reachable.
        firstColumnView.setOnClickListener(null);
        firstColumnView = null;
        secondColumnView.setOnClickListener(null);
        secondColumnView = null;
        thirdColumnView.setOnClickListener(null);
        thirdColumnView = null;
    }
}

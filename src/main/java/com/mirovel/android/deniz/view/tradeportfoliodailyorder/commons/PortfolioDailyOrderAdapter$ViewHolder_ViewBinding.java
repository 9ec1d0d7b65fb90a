/*
 * Binds each of the adapter row holder's six TextView fields to the matching child of a row view,
 * and clears them again on unbind. The constructor looks each view up by id and stores it on the
 * holder, and unbind can succeed only once per instance.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class PortfolioDailyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PortfolioDailyOrderAdapter.ViewHolder target;

    public PortfolioDailyOrderAdapter$ViewHolder_ViewBinding(PortfolioDailyOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // TextView, so the row layout must contain all six ids; the quoted text names the field in
        // that error.
        target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowTradePortfolioDailyOrder_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
        target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.rowTradePortfolioDailyOrder_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
        target.textView_firstColumn = Utils.findRequiredViewAsType(source, R.id.rowTradePortfolioDailyOrder_textView_firstColumn, "field 'textView_firstColumn'", TextView.class);
        target.textView_secondColumn = Utils.findRequiredViewAsType(source, R.id.rowTradePortfolioDailyOrder_textView_secondColumn, "field 'textView_secondColumn'", TextView.class);
        target.textView_thirdColumn = Utils.findRequiredViewAsType(source, R.id.rowTradePortfolioDailyOrder_textView_thirdColumn, "field 'textView_thirdColumn'", TextView.class);
        target.textView_subContent = Utils.findRequiredViewAsType(source, R.id.rowTradePortfolioDailyOrder_textView_subContent, "field 'textView_subContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PortfolioDailyOrderAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_symbolCode = null;
        target.textView_symbolDescription = null;
        target.textView_firstColumn = null;
        target.textView_secondColumn = null;
        target.textView_thirdColumn = null;
        target.textView_subContent = null;
    }
}

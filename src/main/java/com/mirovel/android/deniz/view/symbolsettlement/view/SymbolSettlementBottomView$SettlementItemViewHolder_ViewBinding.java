/*
 * Binds the four row views of a SettlementItemViewHolder (colour swatch, name, value, percentage)
 * from an inflated settlement broker row, and nulls them again in unbind. As with the other
 * bindings, a missing or mistyped view throws during construction, and a second unbind throws
 * IllegalStateException.
 */
package com.mirovel.android.deniz.view.symbolsettlement.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolSettlementBottomView$SettlementItemViewHolder_ViewBinding implements Unbinder {
    private SymbolSettlementBottomView.SettlementItemViewHolder target;

    public SymbolSettlementBottomView$SettlementItemViewHolder_ViewBinding(SymbolSettlementBottomView.SettlementItemViewHolder target, View source) {
        this.target = target;


        // Looked up as a plain View with no type check; the adapter only sets its background
        // colour.
        target.view_color = Utils.findRequiredView(source, R.id.rowSymbolSettlementBroker_view_color, "field 'view_color'");
        target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowSymbolSettlementBroker_textView_name, "field 'textView_name'", TextView.class);
        target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowSymbolSettlementBroker_textView_value, "field 'textView_value'", TextView.class);
        target.textView_percentage = Utils.findRequiredViewAsType(source, R.id.rowSymbolSettlementBroker_textView_percentage, "field 'textView_percentage'", TextView.class);
    }

    @Override
    public void unbind() {
        SymbolSettlementBottomView.SettlementItemViewHolder target = this.target;
        // Rejects a repeated unbind; target is nulled right after, so only the first call clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_color = null;
        target.textView_name = null;
        target.textView_value = null;
        target.textView_percentage = null;
    }
}

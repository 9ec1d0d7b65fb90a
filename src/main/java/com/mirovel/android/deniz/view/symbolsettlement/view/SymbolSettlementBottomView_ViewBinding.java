/*
 * Binds the pie chart, broker list and two header labels of a SymbolSettlementBottomView from its
 * inflated layout, and nulls them in unbind. A missing or mistyped view throws during
 * construction. After the first unbind, further calls throw IllegalStateException.
 */
package com.mirovel.android.deniz.view.symbolsettlement.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SymbolSettlementBottomView_ViewBinding implements Unbinder {
    private SymbolSettlementBottomView target;

    public SymbolSettlementBottomView_ViewBinding(SymbolSettlementBottomView target, View source) {
        this.target = target;


        // The pie chart is checked as a SettlementPieChart, so the layout must declare that class
        // for this id.
        target.settlementPieChart = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementBottom_symbolSettlementPieChart, "field 'settlementPieChart'", SettlementPieChart.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementBottom_listView, "field 'listView'", ListView.class);
        target.textView_name = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementBottom_textView_name, "field 'textView_name'", TextView.class);
        target.textView_value = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementBottom_textView_value, "field 'textView_value'", TextView.class);
    }

    @Override
    public void unbind() {
        SymbolSettlementBottomView target = this.target;
        // Rejects a repeated unbind; this.target is nulled before the fields so a later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settlementPieChart = null;
        target.listView = null;
        target.textView_name = null;
        target.textView_value = null;
    }
}

/*
 * Wires a SymbolSettlementTopView to eighteen FontTextView children of an inflated layout, and
 * later releases them. The constructor looks up each child by its layoutSymbolSettlementTop id and
 * assigns it straight into a field of the target. The children come in three groups of six (First,
 * Second, Third), and each group holds net buy, net buy percentage, net sell, net sell percentage,
 * net value and settlement percentage. unbind() nulls the same eighteen fields and may run only
 * once per instance. No click listeners are attached, so only field references need clearing.
 */
package com.mirovel.android.deniz.view.symbolsettlement.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.FontTextView;

import denizbank.android.R;

/**
 * Implements ButterKnife's Unbinder so the owner can hold one object and drop all eighteen view
 * references with a single call.
 */
public class SymbolSettlementTopView_ViewBinding implements Unbinder {
    /**
     * The view being bound. It is non-null from construction until unbind(), which uses null here
     * as its already-cleared marker.
     */
    private SymbolSettlementTopView target;

    /**
     * Every lookup is required. If an id is missing from source, or the child there is not a
     * FontTextView, ButterKnife throws during construction instead of leaving a null field to fail
     * later.
     */
    public SymbolSettlementTopView_ViewBinding(SymbolSettlementTopView target, View source) {
        this.target = target;

        // The string argument only describes the field for ButterKnife's exception message if this
        // lookup fails. It has no effect on a successful bind.
        target.textView_netBuyFirst = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netBuyFirst, "field 'textView_netBuyFirst'", FontTextView.class);
        target.textView_netBuyPercentageFirst = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netBuyPercentageFirst, "field 'textView_netBuyPercentageFirst'", FontTextView.class);
        target.textView_netSellFirst = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netSellFirst, "field 'textView_netSellFirst'", FontTextView.class);
        target.textView_netSellPercentageFirst = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netSellPercentageFirst, "field 'textView_netSellPercentageFirst'", FontTextView.class);
        target.textView_netValueFirst = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netValueFirst, "field 'textView_netValueFirst'", FontTextView.class);
        target.textView_settlementPercentageFirst = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_settlementPercentageFirst, "field 'textView_settlementPercentageFirst'", FontTextView.class);

        // Second group: the same six metrics as the first, with ids and fields differing only by
        // the suffix.
        target.textView_netBuySecond = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netBuySecond, "field 'textView_netBuySecond'", FontTextView.class);
        target.textView_netBuyPercentageSecond = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netBuyPercentageSecond, "field 'textView_netBuyPercentageSecond'", FontTextView.class);
        target.textView_netSellSecond = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netSellSecond, "field 'textView_netSellSecond'", FontTextView.class);
        target.textView_netSellPercentageSecond = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netSellPercentageSecond, "field 'textView_netSellPercentageSecond'", FontTextView.class);
        target.textView_netValueSecond = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netValueSecond, "field 'textView_netValueSecond'", FontTextView.class);
        target.textView_settlementPercentageSecond = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_settlementPercentageSecond, "field 'textView_settlementPercentageSecond'", FontTextView.class);

        // Third group. A layout lacking any one of these ids fails the binding of the whole view,
        // not just this row.
        target.textView_netBuyThird = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netBuyThird, "field 'textView_netBuyThird'", FontTextView.class);
        target.textView_netBuyPercentageThird = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netBuyPercentageThird, "field 'textView_netBuyPercentageThird'", FontTextView.class);
        target.textView_netSellThird = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netSellThird, "field 'textView_netSellThird'", FontTextView.class);
        target.textView_netSellPercentageThird = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netSellPercentageThird, "field 'textView_netSellPercentageThird'", FontTextView.class);
        target.textView_netValueThird = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_netValueThird, "field 'textView_netValueThird'", FontTextView.class);
        target.textView_settlementPercentageThird = Utils.findRequiredViewAsType(source, R.id.layoutSymbolSettlementTop_textView_settlementPercentageThird, "field 'textView_settlementPercentageThird'", FontTextView.class);

    }

    @Override
    public void unbind() {
        // Copied to a local so the marker field can be cleared before the target's fields are
        // touched.
        SymbolSettlementTopView target = this.target;
        // A second unbind() lands here because the first one set target to null, so a double
        // release is reported instead of silently ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field stops the target from holding its views after unbind(). Any code in
        // the target that reads these fields afterwards will see null.
        target.textView_netBuyFirst = null;
        target.textView_netBuyPercentageFirst = null;
        target.textView_netSellFirst = null;
        target.textView_netSellPercentageFirst = null;
        target.textView_netValueFirst = null;
        target.textView_settlementPercentageFirst = null;

        target.textView_netBuySecond = null;
        target.textView_netBuyPercentageSecond = null;
        target.textView_netSellSecond = null;
        target.textView_netSellPercentageSecond = null;
        target.textView_netValueSecond = null;
        target.textView_settlementPercentageSecond = null;

        target.textView_netBuyThird = null;
        target.textView_netBuyPercentageThird = null;
        target.textView_netSellThird = null;
        target.textView_netSellPercentageThird = null;
        target.textView_netValueThird = null;
        target.textView_settlementPercentageThird = null;

    }
}

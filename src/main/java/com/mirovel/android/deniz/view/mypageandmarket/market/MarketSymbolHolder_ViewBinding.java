/*
 * Binder that fills MarketSymbolHolder's five view fields (state layout, recycler view, column
 * picker, license text and license container) from the inflated page, and clears them all on
 * unbind.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.column.ColumnSelectView;

import cv.StateLayout;

import denizbank.android.R;

public class MarketSymbolHolder_ViewBinding implements Unbinder {
    private MarketSymbolHolder target;

    public MarketSymbolHolder_ViewBinding(MarketSymbolHolder target, View source) {
        this.target = target;

        // Every lookup here is required, so a missing id throws at bind time instead of leaving
        // the holder with a null field.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderMarketSymbol_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderMarketSymbol_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.columnSelectView = Utils.findRequiredViewAsType(source, R.id.holderMarketSymbol_columnSelectView, "field 'columnSelectView'", ColumnSelectView.class);
        target.textView_license = Utils.findRequiredViewAsType(source, R.id.layoutLicenseWarning_textView, "field 'textView_license'", TextView.class);
        // The license container is looked up as a plain View, since the holder only toggles its
        // visibility.
        target.view_license = Utils.findRequiredView(source, R.id.holderMarketSymbol_layout_license, "field 'view_license'");
    }

    @Override
    public void unbind() {
        MarketSymbolHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, in the same order.
        target.stateLayout = null;
        target.recyclerView = null;
        target.columnSelectView = null;
        target.textView_license = null;
        target.view_license = null;
    }
}

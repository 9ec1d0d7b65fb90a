/*
 * Binder that fills MarketListHolder's state layout and recycler view from the page's inflated
 * view, and nulls them again on unbind.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.StateLayout;

import denizbank.android.R;

public class MarketListHolder_ViewBinding implements Unbinder {
    private MarketListHolder target;

    public MarketListHolder_ViewBinding(MarketListHolder target, View source) {
        this.target = target;

        // Both lookups throw if the id is absent or the view has another type, so initialize never
        // sees null fields.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderMarketList_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderMarketList_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MarketListHolder target = this.target;
        // unbind can succeed only once; a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.recyclerView = null;
    }
}

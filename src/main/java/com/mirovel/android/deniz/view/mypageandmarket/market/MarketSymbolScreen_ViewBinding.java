/*
 * Binder that fills MarketSymbolScreen's toolbar and container fields from the screen layout, and
 * nulls both on unbind.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class MarketSymbolScreen_ViewBinding implements Unbinder {
    private MarketSymbolScreen target;

    public MarketSymbolScreen_ViewBinding(MarketSymbolScreen target, View source) {
        this.target = target;

        // Both lookups are required and type-checked, so the constructor can use these fields
        // right after setContentAndBind.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenMarketSymbolList_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.screenMarketSymbolList_frameLayout_container, "field 'viewGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MarketSymbolScreen target = this.target;
        // The binder can be unbound only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.denizToolbar = null;
        target.viewGroup = null;
    }
}

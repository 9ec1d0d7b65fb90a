/*
 * Symbol search screen for the settlement feature: it takes its module permission from the
 * FAST_SETTLEMENT entry and hides the add and remove buttons. Picking a result opens
 * SymbolSettlementScreen with the chosen item wrapped as a Symbol, through the history builder's
 * fromStack and remove steps.
 */
package com.mirovel.android.deniz.view.symbolsettlement;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import mirovel.core.MirovelCore;

import util.parcel.ParcelHelper;

public class SymbolSettlementSymbolSearchScreen extends BaseSymbolSearchScreen {

    public SymbolSettlementSymbolSearchScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);
    }

    @Override
    protected ModulePermission getModulePermission() {
        return MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.FAST_SETTLEMENT);
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem item) {
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem item) {
        // The key "EXTRAS_SYMBOL" and the Symbol wrapper type are what SymbolSettlementScreen
        // receives. Changing either here means changing how the extra is read there.
        history().goTo(SymbolSettlementScreen.class)
                .withExtraParcelable("EXTRAS_SYMBOL", ParcelHelper.wrap(Symbol.class, item))
                .fromStack()
                .remove()
                .commit();
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        // No membership checker is supplied; with add and remove hidden, results need no added or
        // not-added state.
        return null;
    }
}

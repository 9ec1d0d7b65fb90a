/*
 * Symbol search screen that shows the list without add/remove buttons. When a symbol is picked, it
 * navigates to RalriRaScreen with the symbol wrapped as a Parcelable extra.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.os.Bundle;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import org.parceler.Parcels;

public class SymbolSearchScreen extends BaseSymbolSearchScreen {

    public SymbolSearchScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbol) {
        // RalriRaScreen must read the symbol under this same extra key.
        history().goTo(RalriRaScreen.class)
                .withExtraParcelable("RalriRaScreen_EXTRAS_SYMBOL", Parcels.wrap(symbol))
                .commit();
    }

    /**
     * Add/remove taps are ignored on this screen.
     */
    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbol) {
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return null;
    }

    /**
     * Returning true asks for the add/remove button to be hidden on this screen.
     */
    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }
}

/*
 * Search screen for picking a symbol, which hands the chosen item to a follow-up screen. The
 * target class comes from the opening bundle's "EXTRAS_FROM_CLASS" or falls back to
 * SymbolBrokerChartScreen, and onSymbolSelected navigates there with the item under
 * "EXTRAS_SYMBOL". Permission is read for ModuleId.AKD, and the search OK action opens
 * EmptySymbolSelectScreen, passing a title and this class under "EXTRAS_OPEN_CLASS".
 */
package com.mirovel.android.deniz.view.symbolbroker;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.EmptySymbolSelectScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import denizbank.android.R;

import mirovel.core.MirovelCore;

import util.parcel.ParcelHelper;

public class SymbolBrokerSymbolSearchScreen extends BaseSymbolSearchScreen {
    /**
     * Screen that receives the selected symbol; set once in the constructor and read only by
     * onSymbolSelected.
     */
    private Class<? extends BaseScreenView> targetScreenClass;

    public SymbolBrokerSymbolSearchScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);

        // Return to the calling screen if given, otherwise open the broker chart
        if (bundle != null && bundle.containsKey("EXTRAS_FROM_CLASS")) {
            // The stored value is cast to Class, so a non-Class value throws ClassCastException
            // here. The BaseScreenView bound is not checked at runtime, and a key mapped to null
            // leaves the target null.
            targetScreenClass = (Class<? extends BaseScreenView>) bundle.getSerializable("EXTRAS_FROM_CLASS");
        } else {
            targetScreenClass = SymbolBrokerChartScreen.class;
        }
    }

    @Override
    protected ModulePermission getModulePermission() {
        return MirovelCore.getInstance().getModulePermissions().get(ModuleId.AKD);
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return null;
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbolSearchItem) {

    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbolSearchItem) {
        history()
                .goTo(targetScreenClass)
                .withExtraParcelable("EXTRAS_SYMBOL", ParcelHelper.toParcelable(symbolSearchItem))
                .fromStack()
                .remove()
                .commit();
    }

    @Override
    public void onSearchOkClick() {
        history().goTo(EmptySymbolSelectScreen.class)
                .withExtraString("EXTRAS_TITLE", getString(R.string.ARACI_KURUM_DAGILIMI))
                .withExtraSerializable("EXTRAS_OPEN_CLASS", SymbolBrokerSymbolSearchScreen.class)
                .commit();
    }
}

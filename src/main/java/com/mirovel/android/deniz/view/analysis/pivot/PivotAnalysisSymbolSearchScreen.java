/*
 * Symbol search screen for the pivot analysis module. It takes its permissions from the pivot
 * analysis entry, keeps the add and remove buttons hidden, and returns a picked symbol to the
 * pivot analysis screen.
 */
package com.mirovel.android.deniz.view.analysis.pivot;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import mirovel.core.MirovelCore;

import util.parcel.ParcelHelper;

public class PivotAnalysisSymbolSearchScreen extends BaseSymbolSearchScreen {

    public PivotAnalysisSymbolSearchScreen(ScreenProperties properties, Bundle screenParams) {
        super(properties, screenParams);
    }

    @Override
    protected ModulePermission getModulePermission() {
        // Reads the permission registered for ModuleId.PIVOT_ANALYSIS from the network manager's
        // module permission map.
        return MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.PIVOT_ANALYSIS);
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return null;
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbolSearchItem) {
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbolSearchItem) {
        // Navigates to PivotAnalysisScreen through the history stack and attaches the picked item
        // as a parcelable extra under the key BUNDLE_RESULT, after wrapping it with ParcelHelper.
        history()
                .goTo(PivotAnalysisScreen.class)
                .fromStack()
                .remove()
                .withExtraParcelable("BUNDLE_RESULT", ParcelHelper.wrap(symbolSearchItem))
                .commit();
    }

}

/*
 * Reuses the shared symbol search screen for alarms: add and remove buttons are hidden, and
 * picking a symbol goes to AlarmAddScreen with the chosen item wrapped under "BUNDLE_RESULT".
 */
package com.mirovel.android.deniz.view.alarm;

import android.os.Bundle;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import util.parcel.ParcelHelper;

public class AlarmSymbolSearchScreen extends BaseSymbolSearchScreen {

    public AlarmSymbolSearchScreen(ScreenProperties screenProperties, Bundle savedInstanceState) {
        super(screenProperties, savedInstanceState);
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbolSearchItem) {
        // The selected item is wrapped into a Parcelable by ParcelHelper and placed under
        // "BUNDLE_RESULT" for AlarmAddScreen to read.
        history().goTo(AlarmAddScreen.class)
                .fromStack().remove()
                .withExtraParcelable("BUNDLE_RESULT", ParcelHelper.wrap(symbolSearchItem))
                .commit();
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbol) {
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        // No contains checker is supplied; this screen returns null.
        return null;
    }
}

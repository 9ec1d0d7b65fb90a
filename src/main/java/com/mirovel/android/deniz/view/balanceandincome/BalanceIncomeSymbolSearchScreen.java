/*
 * Symbol search screen for the balance sheet and income feature. Choosing a symbol goes to
 * BalanceAndIncomeScreen with the symbol wrapped under EXTRAS_SYMBOL, the key that screen unwraps
 * in loadSymbol. Add/remove is disabled: the button is hidden, its callback does nothing, and no
 * contains checker is supplied. Access is checked against the module permission stored for
 * BALANCE_SHEET_AND_INCOME.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import mirovel.core.MirovelCore;

import util.parcel.ParcelHelper;

public class BalanceIncomeSymbolSearchScreen extends BaseSymbolSearchScreen {

    public BalanceIncomeSymbolSearchScreen(ScreenProperties screenProperties, Bundle screenParams) {
        super(screenProperties, screenParams);
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbol) {

    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbol) {
        // The symbol is wrapped with ParcelHelper so BalanceAndIncomeScreen can unwrap it with the
        // same helper.
        history().goTo(BalanceAndIncomeScreen.class).fromStack().remove().withExtraParcelable("EXTRAS_SYMBOL", ParcelHelper.wrap(symbol)).commit();
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }

    @Override
    protected ModulePermission getModulePermission() {
        return MirovelCore.getNetworkManager().getPreferences().get(ModuleId.BALANCE_SHEET_AND_INCOME);
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return null;
    }

}

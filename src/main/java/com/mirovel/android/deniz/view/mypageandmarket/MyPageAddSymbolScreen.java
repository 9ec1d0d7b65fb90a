/*
 * Symbol search screen that toggles search results in or out of one named page's symbol list. It
 * reuses the shared search base for the toolbar and the result rows. The page name arrives in the
 * extras under EXTRAS_MY_PAGE_NAME and opens a MyPageSymbolStore with no listener. Every tap,
 * whether on the add/remove control or on the row itself, goes through onSymbolAddRemove, which
 * edits the store, saves it and redraws the results.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.os.Bundle;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import denizbank.android.R;

import market.sdk.android.core.modules.page.symbols.MyPageSymbolStore;

public class MyPageAddSymbolScreen extends BaseSymbolSearchScreen {

    private MyPageSymbolStore symbolStore;

    public MyPageAddSymbolScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        showToolbarSearch();
        denizToolbar.showBackNavigation();
        denizToolbar.setTitle(R.string.SEMBOL_EKLE);

        // A null listener means this screen gets no change callbacks and reads getSymbols()
        // directly whenever the adapter asks; if the key is absent, getString returns null and
        // that null is what create receives.
        symbolStore = MyPageSymbolStore.create(null, extras.getString("EXTRAS_MY_PAGE_NAME"));
        // Instance initializers run after super() returns, so containsProviderListener is already
        // set here even though it is declared further down.
        setContainsProvider(containsProviderListener);
    }

    /**
     * Checks membership against the store's current list on every call, so it reflects adds and
     * removes as soon as the store applies them.
     */
    private SymbolSearchAdapter.ContainsChecker containsProviderListener = new SymbolSearchAdapter.ContainsChecker() {
        @Override
        public boolean contains(SymbolSearchItem item) {
            return symbolStore.getSymbols().contains(item);
        }
    };

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return containsProviderListener;
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        // Returning false asks the base screen to show the add/remove control on each result row.
        return false;
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbolSearchItem) {
        // Acts as a toggle: an item already in the store is removed, and any other item is added.
        if (containsProviderListener.contains(symbolSearchItem)) {
            symbolStore.removeSymbol(symbolSearchItem);
        } else {

            boolean result = symbolStore.addSymbol(symbolSearchItem);

            // Adding fails when the list is already full
            if (!result) {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setIcon(DenizAlert.IconType.WARNING);
                builder.setMessage(R.string.Listenize_en_fazla_100___);
                builder.setPositiveText(R.string.Tamam);
                builder.show();
            }
        }

        // Saving and refreshing run on every path, including a failed add, so each row redraws its
        // in-list state from the store.
        symbolStore.saveChanges();
        refreshAdapters();
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbolSearchItem) {
        // Selecting a row toggles it the same way the add/remove control does, instead of opening
        // the symbol.
        onSymbolAddRemove(symbolSearchItem);
    }
}

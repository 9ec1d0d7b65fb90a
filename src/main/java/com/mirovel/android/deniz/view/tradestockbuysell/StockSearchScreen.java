/*
 * Shows a symbol picker dialog for stock orders on top of the shared symbol search screen. The
 * constructor registers a listener on the OrderDispatcher singleton and then starts a load. When
 * loading succeeds the current search text is run and the content is shown; when it fails an error
 * state is shown. A type chooser narrows results to warrants, to every other type, or to no type
 * filter. Picking a symbol, or closing the screen, removes the dispatcher listener and dismisses
 * the dialog, with a result bundle only when a symbol was picked.
 */
package com.mirovel.android.deniz.view.tradestockbuysell;

import android.os.Bundle;
import android.view.View;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.configuration.model.SymbolType;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import denizbank.android.R;

import app.core.trade.search.OrderDispatcher;
import app.core.data.module.trade.order.dispatch.OrderListener;

import java.util.ArrayList;
import java.util.List;

import util.parcel.ParcelHelper;

public class StockSearchScreen extends BaseSymbolSearchScreen {

    private OrderListener stockSearchListener = new OrderListener() {
        @Override
        public void onLoaded(SymbolSearchEvent searchEvent) {
            // Re-running the search with the current text once data arrives applies anything typed
            // while loading was still in progress.
            symbolSearch.search(getSearchString());
            stateLayout.showContent();
        }

        @Override
        public void onError() {
            stateLayout.showError();
        }
    };

    public StockSearchScreen(ScreenProperties screenProperties, Bundle bundle) {
        super(screenProperties, bundle);

        view_type.setVisibility(View.VISIBLE);
        showToolbarSearch();

        denizToolbar.setNavigationToBack((v) -> onToolbarBackClick(v));
        denizToolbar.hideLogo();
        denizToolbar.setTitle("SEMBOL SEÇİN");

        view_toolbarOk.setVisibility(View.GONE);

        // The listener is set before load() so that the load result reaches this screen, and the
        // filter is enabled first so that the first search is filtered.
        OrderDispatcher orderDispatcher = OrderDispatcher.getInstance();
        orderDispatcher.setListener(stockSearchListener);
        symbolSearch.getFilter().setEnabled(true);
        orderDispatcher.load();
    }

    /**
     * Adds every SymbolType value except WARRANT to the filter, the complement of the warrant-only
     * choice.
     */
    private void selectAllExceptWarrant() {
        for (SymbolType symbolType : SymbolType.values()) {
            if (!SymbolType.WARRANT.equals(symbolType)) {
                symbolSearch.getFilter().addType(symbolType);
            }
        }
    }

    private void onToolbarBackClick(View view) {
        dismissDialog();
    }

    /**
     * A null type is the "all" entry and is read from resources. NEW and WARRANT get fixed labels,
     * and any other type gets an empty label.
     */
    private CharSequence typeLabel(SymbolType symbolType) {
        if (symbolType == null)
            return getContext().getString(R.string.Hepsi);
        if (SymbolType.NEW.equals(symbolType))
            return "Hisse";
        if (SymbolType.WARRANT.equals(symbolType))
            return "Varant";
        return "";
    }

    private void onTypeSelected(MirovelDialog mirovelDialog,
                                SymbolType symbolType,
                                int i) {
        // The type set is cleared first so that choices don't build up. For a null choice it stays
        // empty, and the label alone changes.
        symbolSearch.getFilter().getTypes().clear();
        if (symbolType == null) {
            textView_type.setText("Hepsi");
        } else if (SymbolType.WARRANT.equals(symbolType)) {
            symbolSearch.getFilter().addType(SymbolType.WARRANT);
            textView_type.setText("Varant");
        } else {
            textView_type.setText("Hisse");
            selectAllExceptWarrant();
        }
        performSearch();
    }

    private void dismissDialog() {
        // Nothing happens unless the screen is shown as a dialog that exists. The listener is
        // removed only in that case.
        if (isDialog() && getDialog() != null) {
            OrderDispatcher.getInstance().removeListener();
            getDialog().dismiss(null);
        }

    }

    @Override
    public boolean onBackPressed() {
        dismissDialog();
        // Returning true consumes the back press, so closing goes through dismissDialog only.
        return true;
    }

    @Override
    protected void onClickType() {
        List<SymbolType> list = new ArrayList<>();
        // The null entry stands for no type filter. typeLabel and onTypeSelected both treat null
        // that way.
        list.add(null);
        list.add(SymbolType.NEW);
        list.add(SymbolType.WARRANT);

        getDialogHelper().list(SymbolType.class)
                .items(list, (MirovelListDialog.TextProvider<SymbolType>) symbolType -> typeLabel(symbolType))
                .onItemClick((mirovelDialog, symbolType, i) -> onTypeSelected(mirovelDialog, symbolType, i))
                .showCheckBox(false)
                .show();
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return true;
    }

    @Override
    public void onSearchOkClick() {
        dismissDialog();
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return null;
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem symbolSearchItem) {
        Bundle bundle = new Bundle();
        // The chosen item is wrapped as a Symbol under "BUNDLE_RESULT". The listener is removed
        // before dismissing so that a later load doesn't update the closed screen.
        bundle.putParcelable("BUNDLE_RESULT", ParcelHelper.wrap(Symbol.class, symbolSearchItem));
        OrderDispatcher.getInstance().removeListener();
        getDialog().dismiss(bundle);
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem symbolSearchItem) {
        // Not implemented
    }

    @Override
    public boolean shouldLoadOnStart() {
        return true;
    }
}

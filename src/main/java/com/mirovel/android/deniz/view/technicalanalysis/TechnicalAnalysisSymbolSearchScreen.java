/*
 * Symbol search dialog screen that lets the user pick symbols for a technical analysis chart,
 * adding at most three through the UI. The starting selection comes from the bundle under
 * BUNDLE_EXTRA_SYMBOLS. Each tap or add/remove action toggles a symbol by code and reruns the
 * search. When no filter or search text is active, the selected symbols are placed at the top of
 * the results. When the dialog is dismissed, by back, OK or otherwise, the current selection is
 * wrapped into a bundle under the same key and passed to the dialog's call.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchMode;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import shared.app.android.core.log.Logger;
import core.sdk.shared.base.infra.text.StringUtils;

import util.parcel.ParcelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TechnicalAnalysisSymbolSearchScreen extends BaseSymbolSearchScreen {

    /**
     * Symbols chosen so far, matched by getCode only; toggleItem never grows this list past 3,
     * though the incoming bundle sets its starting contents as given.
     */
    private List<SymbolSearchItem> selectedItems;

    public TechnicalAnalysisSymbolSearchScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        // Restores the incoming selection; without the key the screen starts with an empty list.
        if (bundle != null && bundle.containsKey("BUNDLE_EXTRA_SYMBOLS")) {
            final List<Parcelable> parcelableList = bundle.getParcelableArrayList("BUNDLE_EXTRA_SYMBOLS");
            this.selectedItems = toSearchItems(parcelableList);
        } else {
            this.selectedItems = new ArrayList<>();
        }
        // Dismissal is the one place the result is delivered, so back and OK only need to dismiss
        // the dialog.
        if (getDialog() != null) {
            getDialog().setOnDismissListener(dialogInterface -> sendResult(dialogInterface));
        }
    }

    @Override
    public boolean getIsHideAddRemoveButton() {
        return false;
    }

    @Override
    protected void onSymbolSelected(SymbolSearchItem item) {
        toggleItem(item);
    }

    @Override
    protected void onSymbolAddRemove(SymbolSearchItem item) {
        toggleItem(item);
    }

    /**
     * Removes the first selected item with the same code, or adds the item when fewer than 3 are
     * selected; at 3 a toast is shown and nothing changes. performSearch runs in every case so the
     * result list and its contains markers refresh.
     */
    private void toggleItem(final SymbolSearchItem item) {
        boolean isContained = this.containsItem(item);
        if (isContained) {
            for (int i = 0; i < selectedItems.size(); i++) {
                SymbolSearchItem searchItem = selectedItems.get(i);
                if (searchItem.getCode().equals(item.getCode())) {
                    selectedItems.remove(i);
                    break;
                }
            }
        } else {
            if (selectedItems.size() == 3) {
                Toast.makeText(getContext(), "En fazla 3 adet sembol ekleyebilirsiniz", Toast.LENGTH_SHORT).show();
            } else {
                selectedItems.add(item);
            }
        }
        performSearch();
    }

    @Override
    public void showSearchResults(List<SymbolSearchItem> searchResults, SymbolSearchMode currentFilter) {

        // Without an active filter or search text, the selected symbols are listed first
        if (searchResults.size() > 0 && (currentFilter.getFilterNameList().size() == 0 && StringUtils.isEmpty(currentFilter.getSearchText()))) {
            // Sorting first makes the insertion loop place the selection alphabetically, e.g.
            // selected B and A end up as A at index 0 and B at index 1 ahead of the search
            // results.
            Logger.debug("TechnicalAnalysisSearchScreen", "FilterNameList: " + currentFilter.getFilterNameList());
            sortItems();
            for (int i = 0; i < selectedItems.size(); i++) {
                // Each selected item is inserted at index i of the result list, keeping the sorted
                // order; the group name is looked up through Group.getById.
                searchResults.add(i, SymbolSearchItem.create(
                        selectedItems.get(i),
                        Group.getById(selectedItems.get(i).getGroupId()).getName(),
                        false,
                        true,
                        1000
                ));
            }
        }

        super.showSearchResults(searchResults, currentFilter);
    }

    /**
     * Sorts selectedItems in place by display code, so once unfiltered results have been shown,
     * the order later sent back by sendResult is this sorted order.
     */
    private void sortItems() {
        Collections.sort(selectedItems, (o1, o2) -> o1.getDisplayCode().compareTo(o2.getDisplayCode()));
    }

    /**
     * Consumes back by dismissing the dialog, which fires sendResult through the dismiss listener.
     */
    @Override
    public boolean onBackPressed() {
        dismissDialog();
        return true;
    }

    @Override
    public void onSearchOkClick() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Unwraps each Parcelable back into a SymbolSearchItem; an element holding any other type
     * fails the cast with a ClassCastException.
     */
    private List<SymbolSearchItem> toSearchItems(List<Parcelable> parcelableList) {
        List<SymbolSearchItem> resultList = new ArrayList<>();
        for (Parcelable parcelable : parcelableList) {
            resultList.add((SymbolSearchItem) ParcelHelper.unwrap(parcelable));
        }
        return resultList;
    }

    /**
     * Builds the result from the current selection; getDialog is used without a null check because
     * this runs only from the dismiss listener, which is registered only when a dialog exists.
     */
    private void sendResult(DialogInterface dialogInterface) {
        Bundle bundle = new Bundle();
        ArrayList<Parcelable> parcelableList = toParcelables(selectedItems);
        bundle.putParcelableArrayList("BUNDLE_EXTRA_SYMBOLS", parcelableList);
        getDialog().call(bundle);
    }

    /**
     * Wraps each symbol with ParcelHelper, mirroring toSearchItems so the receiver can unwrap the
     * same key.
     */
    private ArrayList<Parcelable> toParcelables(List<? extends Symbol> symbols) {
        ArrayList<Parcelable> parcelableArrayList = new ArrayList<>();
        for (Symbol symbol : symbols) {
            parcelableArrayList.add(ParcelHelper.wrap(symbol));
        }
        return parcelableArrayList;
    }

    /**
     * Linear scan comparing codes, so two item objects with the same code count as the same
     * symbol.
     */
    private boolean containsItem(SymbolSearchItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            SymbolSearchItem searchItem = selectedItems.get(i);
            if (searchItem.getCode().equals(item.getCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
        return (SymbolSearchAdapter.ContainsChecker) symbolSearchItem -> TechnicalAnalysisSymbolSearchScreen.this.containsItem(symbolSearchItem);
    }
}

/*
 * Base screen for searching symbols: it wires a search field to a SymbolSearcher and shows results
 * in either a plain ListView or a sticky-header list, chosen for each result by whether the search
 * mode has headers. Typing triggers searches through the text-change handler, and results come
 * back through searchListener into showSearchResults. Row taps reach the abstract onSymbolSelected
 * and onSymbolAddRemove through itemListener. Both adapters get the same item listener, add/remove
 * button setting and contains checker, so either list can be shown, and the one not in use is
 * cleared. Subclasses supply the button setting, the contains checker and optionally a module
 * permission.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchReturnType;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchMode;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchOptions;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearcher;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import cv.StateLayout;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class BaseSymbolSearchScreen extends BaseScreenView {
    @BindView(R.id.screenSymbolSearch_editText_search)
    protected EditText editText_search;

    @BindView(R.id.screenSymbolSearch_textView_ok)
    TextView textView_search_ok;

    @BindView(R.id.screenSymbolSearch_stickyListHeaderListView)
    StickyListHeadersListView stickyListHeadersListView;

    @BindView(R.id.screenSymbolSearch_listView)
    ListView listView;

    @BindView(R.id.screenSymbolSearch_stateLayout)
    protected StateLayout stateLayout;

    @BindView(R.id.screenSymbolSearch_relativeLayout_searchContainer)
    ViewGroup viewGroup_searchContainer;

    @BindView(R.id.screenSymbolSearch_textView_toolbar_ok)
    protected View view_toolbarOk;

    @BindView(R.id.screenSymbolSearch_denizToolbar)
    protected DenizToolbar denizToolbar;

    @BindView(R.id.screenSymbolSearch_textView_type)
    protected TextView textView_type;

    @BindView(R.id.screenSymbolSearch_linearLayout_type)
    protected View view_type;

    @BindView(R.id.layoutNoResult_linearLayout_container)
    ViewGroup viewGroup_errorContainer;

    /**
     * Created in the constructor with searchListener. Subclasses can use it after super() returns,
     * for example through performSearch.
     */
    protected SymbolSearcher symbolSearch;

    private SymbolSearchHeaderAdapter headerAdapter;

    private SymbolSearchAdapter adapter;

    /**
     * Created on the first getFakeView call and reused afterwards, so repeated calls return the
     * same View.
     */
    private View fakeView;

    protected abstract void onSymbolSelected(SymbolSearchItem item);

    /**
     * This constructor calls the overridable getIsHideAddRemoveButton, getContainsProvider,
     * getModulePermission and shouldLoadOnStart. Those run before the subclass's own field
     * initializers and constructor body, so overrides must not rely on subclass state.
     * itemListener and searchListener are field initializers of this class and are already set
     * when the adapters and the searcher are created here.
     */
    public BaseSymbolSearchScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        setContentAndBind(R.layout.screen_symbol_search);

        // All result views and the toolbar start hidden, so nothing shows until the first result
        // arrives or a subclass calls showToolbarSearch.
        listView.setVisibility(View.GONE);
        stickyListHeadersListView.setVisibility(View.GONE);
        viewGroup_errorContainer.setVisibility(View.GONE);
        denizToolbar.setVisibility(View.GONE);

        adapter = new SymbolSearchAdapter(getActivity());
        adapter.setItemActionListener(itemListener);
        listView.setAdapter(adapter);

        headerAdapter = new SymbolSearchHeaderAdapter(getActivity());
        headerAdapter.setItemActionListener(itemListener);
        stickyListHeadersListView.setAdapter(headerAdapter);

        adapter.setHideAddRemoveButton(getIsHideAddRemoveButton());
        headerAdapter.setHideAddRemoveButton(getIsHideAddRemoveButton());

        // getContainsProvider is called once per adapter here. setContainsProvider can later
        // replace the checker on both adapters.
        adapter.setContainsChecker(getContainsProvider());
        headerAdapter.setContainsChecker(getContainsProvider());

        symbolSearch = SymbolSearcher.newInstance(searchListener);

        SymbolSearchOptions searchOptions = symbolSearch.getOptions();
        searchOptions.setSearchType(1);
        searchOptions.setReturnType(SearchReturnType.RETURN_ALL);
        searchOptions.setMinimumLength(2);

        // Both branches pass getModulePermission(). When the bundle key is present, the value is
        // set even if it is null. Without the key, only a non-null value is set.
        if (bundle != null && bundle.containsKey("BUNDLE_MODULE_PERMISSION")) {
            ModulePermission modulePermission = getModulePermission();
            symbolSearch.getOptions().setModulePermission(modulePermission);
        } else if (getModulePermission() != null) {
            symbolSearch.getOptions().setModulePermission(getModulePermission());
        }

        // With the default false, markets load during construction. onMarketsLoaded then searches
        // with whatever text the field holds at that moment.
        if (!shouldLoadOnStart()) {
            symbolSearch.loadMarkets();
        }

    }

    /**
     * symbolSearchMode must be non-null. A mode with headers selects the sticky-header list, and
     * any other mode selects the plain list.
     */
    private ListMode resolveMode(SymbolSearchMode symbolSearchMode) {
        if (symbolSearchMode.hasHeaders()) {
            return ListMode.HEADER;
        } else {
            return ListMode.SIMPLE;
        }
    }

    public View getFakeView() {
        if (fakeView == null) {
            fakeView = new View(getActivity());
        }

        return fakeView;
    }

    protected ModulePermission getModulePermission() {
        return null;
    }

    /**
     * Returns the field's current text, or an empty string when getText gives null. Both
     * performSearch and onMarketsLoaded use it.
     */
    protected String getSearchString() {
        if (editText_search.getText() != null) {
            return editText_search.getText().toString();
        }

        return "";
    }

    /**
     * Both the in-field OK text and the toolbar OK view land here. The method hides the keyboard
     * and then leaves through the activity's back handling, without selecting a symbol.
     */
    @OnClick({R.id.screenSymbolSearch_textView_ok, R.id.screenSymbolSearch_textView_toolbar_ok})
    public void onSearchOkClick() {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    /**
     * Runs on every edit of the search field and passes the full new text to the searcher, not
     * just the changed part.
     */
    @OnTextChanged(R.id.screenSymbolSearch_editText_search)
    protected void onTextChanged(CharSequence charSequence) {
        adapter.log(charSequence.toString());
        symbolSearch.search(charSequence.toString());
    }

    @OnClick(R.id.screenSymbolSearch_textView_type)
    protected void onClickType() {

    }

    /**
     * Rebinds the rows of both lists, so they reflect the current contains checker and items.
     */
    public void refreshAdapters() {
        headerAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * A row tap hides the keyboard before the subclass handles the selection. An add/remove tap
     * goes straight to the subclass and leaves the keyboard as it is.
     */
    private SymbolSearchAdapter.ItemActionListener itemListener = new SymbolSearchAdapter.ItemActionListener() {
        @Override
        public void onItemClick(SymbolSearchItem symbolSearchItem) {
            hideKeyboard();
            onSymbolSelected(symbolSearchItem);
        }

        @Override
        public void onAddRemoveClick(SymbolSearchItem symbolSearchItem) {
            onSymbolAddRemove(symbolSearchItem);
        }
    };

    protected abstract void onSymbolAddRemove(SymbolSearchItem symbolSearchItem);

    private SymbolSearcher.Listener searchListener = new SymbolSearcher.Listener() {
        @Override
        public void onMarketsLoaded(List<SearchMarket> list) {
            symbolSearch.search(getSearchString());
        }

        @Override
        public void onSearchResult(List<SymbolSearchItem> List, SymbolSearchMode symbolSearchMode) {
            showSearchResults(List, symbolSearchMode);
        }
    };

    protected void performSearch() {
        symbolSearch.search(getSearchString());
    }

    /**
     * The default false makes the constructor call loadMarkets. An override returning true skips
     * that call there.
     */
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    public abstract boolean getIsHideAddRemoveButton();

    /**
     * Shows the toolbar, which starts hidden, and hides the in-field OK text.
     */
    protected void showToolbarSearch() {
        denizToolbar.setVisibility(View.VISIBLE);
        textView_search_ok.setVisibility(View.GONE);
    }

    public void setContainsProvider(SymbolSearchAdapter.ContainsChecker checker) {
        this.adapter.setContainsChecker(checker);
        this.headerAdapter.setContainsChecker(checker);
        refreshAdapters();
    }

    /**
     * The list is changed in place, so it must be mutable, and the caller sees the removed items
     * gone. An empty list hides both lists and shows the no-result container. Otherwise the mode
     * decides which list gets the items, and the other adapter is cleared so only one of them
     * holds data.
     */
    public void showSearchResults(List<SymbolSearchItem> list, SymbolSearchMode symbolSearchMode) {
        if (list.size() > 0) {
            // Items without a display code are not shown
            List<SymbolSearchItem> toRemove = new ArrayList<>();
            for (SymbolSearchItem item : list) {
                // Example: display codes null, "" and "  " are all removed, while " ABC " stays
                // because it is not empty after trimming.
                if (item.getDisplayCode() == null || item.getDisplayCode().trim().isEmpty()) {
                    toRemove.add(item);
                }
            }

            list.removeAll(toRemove);

            switch (resolveMode(symbolSearchMode)) {
                case SIMPLE:
                    adapter.setItems(list);
                    headerAdapter.clear();

                    adapter.notifyDataSetChanged();
                    stickyListHeadersListView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    viewGroup_errorContainer.setVisibility(View.GONE);
                    break;
                case HEADER:
                    headerAdapter.setItems(list);
                    adapter.clear();

                    headerAdapter.notifyDataSetChanged();
                    stickyListHeadersListView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    viewGroup_errorContainer.setVisibility(View.GONE);
                    break;
            }
        } else {
            listView.setVisibility(View.GONE);
            stickyListHeadersListView.setVisibility(View.GONE);
            viewGroup_errorContainer.setVisibility(View.VISIBLE);
        }
    }

    public abstract SymbolSearchAdapter.ContainsChecker getContainsProvider() ;

    /**
     * Which result list is used; resolveMode derives it from SymbolSearchMode.
     */
    public enum ListMode {
        SIMPLE, HEADER
    }


}

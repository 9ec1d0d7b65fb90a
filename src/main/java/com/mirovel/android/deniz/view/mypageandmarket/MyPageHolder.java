/*
 * Pager page that shows live data rows for one personal symbol list, with two selectable value
 * columns. initialize either reopens a saved page by the name passed in the bundle or starts a new
 * one with a generated name and the store's default symbols. In both cases it creates a
 * PageDataManager that feeds rows, column settings and errors back through pageDataListener.
 * Resume, pause and display drive the manager's refresh, pause and display, and the row's more
 * action removes a symbol from the MyPageSymbolStore before refreshing. The add and edit buttons
 * hand the same page name to MyPageAddSymbolScreen and MyPageEditSymbolScreen.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.deniz.util.view.column.ColumnSelectView;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;
import market.sdk.android.core.modules.page.data.PageDataListener;
import market.sdk.android.core.modules.page.data.PageDataManager;
import market.sdk.android.core.modules.page.symbols.MyPageSymbolStore;
import market.sdk.android.core.modules.page.symbols.MyPageSymbolsListener;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;

import util.parcel.ParcelHelper;

public class MyPageHolder extends FragmentLifecycleHost {
    @BindView(R.id.holderMyPage_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.holderMyPage_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.holderMyPage_columnSelectView)
    ColumnSelectView columnSelectView;

    /**
     * Source of row data; its columns are updated by index 0 and 1 to match the adapter's first
     * and second column keys.
     */
    private PageDataManager pageDataManager;
    private SymbolDataAdapter adapter;
    private MyPageSymbolStore symbolStore;
    private ThemeAttributeResolver attrResolver;
    /**
     * This name is passed to the add and edit screens so that they open the stored list this page
     * shows.
     */
    private String myPageName;

    /**
     * Each choice updates the adapter's key, which decides what the rows show, and the manager's
     * column at the same index, then redraws every row.
     */
    private ColumnSelectView.ColumnSelectListener columnSelectListener = new ColumnSelectView.ColumnSelectListener() {
        @Override
        public void onSecondColumnSelected(ColumnItem item) {
            adapter.setSecondColumnKey(item.getKey());
            pageDataManager.updateColumn(1, item);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFirstColumnSelected(ColumnItem item) {
            adapter.setFirstColumnKey(item.getKey());
            pageDataManager.updateColumn(0, item);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void initialize(Context context, Bundle bundle) {
        super.initialize(context, bundle);

        Logger.log("PagerViewAdapter", MyPageHolder.class.getSimpleName() + " onPageCreate");
        inflateView(R.layout.holder_my_page);

        ButterKnife.bind(this, getView());

        // The resolver is built once here and later supplies the empty-state icon for both
        // onDataLoaded and onResume.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
        attrResolver = builder.build(getContext());

        // A bundle with a saved name reopens that page's data and symbols; with no bundle or no
        // key, a new name is generated and the store starts from its default symbols.
        if (bundle != null && bundle.containsKey("MYPAGEHOLDER_EXTRAS_MY_PAGE_NAME")) {
            myPageName = bundle.getString("MYPAGEHOLDER_EXTRAS_MY_PAGE_NAME");
            pageDataManager = PageDataManager.create(getLifecycleOwner(), pageDataListener, 2, myPageName);
            symbolStore = MyPageSymbolStore.create(symbolsListener, myPageName);
        } else {
            myPageName = MirovelCore.getRepository().generateName();
            pageDataManager = PageDataManager.createNew(getLifecycleOwner(), pageDataListener, 2);
            symbolStore = MyPageSymbolStore.createDefault(symbolsListener);
        }
        columnSelectView.setCallback(columnSelectListener);

        // Turning on the more icon gives each row the action that lands in onMoreAction.
        adapter = new SymbolDataAdapter(context);
        adapter.setActionListener(symbolClickListener);
        adapter.setMoreIconVisible(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }


    /**
     * A row tap opens RalriRaScreen, with the symbol wrapped as a Parcelable under
     * RalriRaScreen_EXTRAS_SYMBOL.
     */
    private RowActionListener symbolClickListener = new RowActionListener() {
        @Override
        public void onRowSelected(Symbol symbol) {

            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(RalriRaScreen.class)
                .withExtraParcelable("RalriRaScreen_EXTRAS_SYMBOL", ParcelHelper.wrap(Symbol.class, symbol))
                .commit();
        }

        @Override
        public void onMoreAction(int position, Symbol symbol) {
            super.onMoreAction(position, symbol);
            // Updates are paused while the store changes, then refresh reloads from the saved
            // list, so the removed row disappears on the next load.
            pageDataManager.pause();
            symbolStore.removeSymbol(symbol);
            symbolStore.saveChanges();
            pageDataManager.refresh();
        }
    };

    private PageDataListener pageDataListener = new PageDataListener() {

        @Override
        public void onLoading(LoadingEvent loadingEvent) {

        }

        @Override
        public void onDataLoaded(RequestEvent event, List<SymbolDataItem> itemList) {
            // A non-empty list replaces the rows; an empty one shows the empty state and leaves
            // the adapter's earlier rows in place behind it.
            if (itemList.size() > 0) {
                stateLayout.showContent();
                adapter.setItems(itemList);
            } else {
                StateLayout.StateBuilder emptyStateBuilder = stateLayout.showEmpty();
                emptyStateBuilder.setTitle("Listenizde sembol bulunmuyor");
                emptyStateBuilder.setMessage("Sembol eklemek i\u00e7in sayfan\u0131n alt\u0131nda yer alan 'Sembol Ekle' butonunu kullanabilirsiniz.");
                emptyStateBuilder.setIcon(attrResolver.resolveAttribute(R.attr.DrawablePageEmpty));
            }
        }

        // Every error first calls stateLayout.showContent(), the same call used when data arrives. Only
        // events with code 4 also show an alert.
        @Override
        public void onError(RequestEvent event) {
            stateLayout.showContent();
            if (event.getCode() == 4) {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(event.getMessage());
                builder.setIcon(DenizAlert.IconType.ERROR);
                builder.setPositiveText(R.string.Tamam);
                builder.show();
            }
        }

        @Override
        public void onColumnsLoaded(ColumnConfig columnConfig) {
            // Keys are read at indexes 0 and 1, so the configuration must hold at least two
            // columns.
            columnSelectView.bindConfiguration(columnConfig);
            adapter.setFirstColumnKey(columnConfig.getColumn(0).getKey());
            adapter.setSecondColumnKey(columnConfig.getColumn(1).getKey());
        }

        @Override
        public void onEmpty() {

        }
    };

    @Override
    public void onResume() {
        Logger.log("PagerViewAdapter", MyPageHolder.class.getSimpleName() + " onPageResume: " + pageDataManager.getSymbolCount());

        // With zero symbols the empty state shows and no refresh is issued; otherwise content
        // shows and the data reloads, picking up edits made on the add or edit screens.
        if (pageDataManager.getSymbolCount() == 0) {
            StateLayout.StateBuilder emptyStateBuilder = stateLayout.showEmpty();
            emptyStateBuilder.setTitle("Listenizde sembol bulunmuyor");
            emptyStateBuilder.setMessage("Sembol eklemek i\u00e7in sayfan\u0131n alt\u0131nda yer alan 'Sembol Ekle' butonunu kullan\u0131n.");
            emptyStateBuilder.setIcon(attrResolver.resolveAttribute(R.attr.DrawablePageEmpty));
        } else {
            stateLayout.showContent();
            pageDataManager.refresh();
        }
    }

    @Override
    public void onPause() {
        Logger.log("PagerViewAdapter", MyPageHolder.class.getSimpleName() + " onPagePause");
        // The page's pause always pauses the manager; refresh in onResume and display in onDisplay
        // are the manager calls made when the page returns.
        pageDataManager.pause();
    }

    @Override
    public void onDisplay() {
        Logger.log("PagerViewAdapter", MyPageHolder.class.getSimpleName() + " onPageDisplay");
        pageDataManager.display();
    }

    @OnClick(R.id.holderMyPage_textView_addSymbol)
    protected void onClickAddSymbol() {
        // Only a HistoryManagerProvider context can navigate, so with any other context the tap is
        // ignored; the add screen edits the store for myPageName, and the refresh in onResume
        // shows the result.
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(MyPageAddSymbolScreen.class)
                .withExtraString("EXTRAS_MY_PAGE_NAME", myPageName).commit();
        }
    }

    @OnClick(R.id.holderMyPage_textView_edit)
    protected void onClickEdit() {
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get().goTo(MyPageEditSymbolScreen.class)
                .withExtraString("BUNDLE_MY_PAGE_NAME", myPageName).commit();
        }
    }

    /**
     * Symbol changes are not acted on here; the rows come from pageDataManager instead.
     */
    private MyPageSymbolsListener symbolsListener = new MyPageSymbolsListener() {
        @Override
        public void onSymbolsChanged(List<Symbol> symbols) {
        }
    };
}

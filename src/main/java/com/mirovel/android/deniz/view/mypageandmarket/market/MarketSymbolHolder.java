/*
 * Page that lists one market's symbols with two selectable data columns. initialize binds views,
 * builds the SymbolDataAdapter, and calls showMarket if the bundle carries a market. showMarket
 * creates a SymbolDataPresenter that reports configuration, symbol lists, license text and errors
 * to dataListener, which drives the column picker, adapter, state layout and license banner.
 * onResume and onPause start and stop that presenter, so showMarket must have run before the page
 * resumes.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.deniz.util.view.column.ColumnSelectView;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.mypageandmarket.RowActionListener;
import com.mirovel.android.deniz.view.mypageandmarket.SymbolDataAdapter;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import cv.StateLayout;

import denizbank.android.R;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import shared.app.android.core.log.Logger;
import sdk.core.shared.base.modules.market.symbols.SymbolDataListener;
import sdk.core.shared.base.modules.market.symbols.SymbolDataPresenter;

import java.util.List;

import util.parcel.ParcelHelper;

public class MarketSymbolHolder extends FragmentLifecycleHost {

    @BindView(R.id.holderMarketSymbol_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.holderMarketSymbol_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.holderMarketSymbol_columnSelectView)
    ColumnSelectView columnSelectView;

    @BindView(R.id.layoutLicenseWarning_textView)
    TextView textView_license;

    @BindView(R.id.holderMarketSymbol_layout_license)
    View view_license;

    /**
     * Created once in initialize and reused across markets; showMarket swaps only the presenter.
     */
    private SymbolDataAdapter symbolAdapter;
    /**
     * Null until showMarket runs, and replaced on each call; the listeners below dereference it
     * without a check.
     */
    private SymbolDataPresenter presenter;

    /**
     * Resolves theme attributes into drawables; it is used only for the empty-state icon.
     */
    private ThemeAttributeResolver pageStyle;

    /**
     * Keeps the adapter and the presenter in step: the picker's first column is index 0 and its
     * second is index 1. notifyDataSetChanged then redraws every row with the new key.
     */
    private ColumnSelectView.ColumnSelectListener columnSelectListener = new ColumnSelectView.ColumnSelectListener() {
        @Override
        public void onFirstColumnSelected(ColumnItem column) {
            symbolAdapter.setFirstColumnKey(column.getKey());
            presenter.setColumn(0, column);
            symbolAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSecondColumnSelected(ColumnItem column) {
            symbolAdapter.setSecondColumnKey(column.getKey());
            presenter.setColumn(1, column);
            symbolAdapter.notifyDataSetChanged();
        }
    };

    private SymbolDataListener dataListener = new SymbolDataListener() {
        @Override
        public void onLoading(LoadingEvent loadingEvent) {
        }

        @Override
        public void onError(RequestEvent errorEvent) {
            // The content is shown on every error, so the loading indicator set by showMarket
            // never stays on screen after a failure.
            stateLayout.showContent();

            // Only errors whose code equals 4 raise an alert; for any other code the content view
            // is simply left showing.
            if (errorEvent.getCode() == 4) {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(errorEvent.getMessage());
                builder.setIcon(DenizAlert.IconType.ERROR);
                builder.setPositiveText(R.string.Tamam);
                builder.show();
            }
        }

        @Override
        public void onConfigurationLoaded(ColumnConfig config) {
            // The adapter keys come from columns 0 and 1, so the configuration must hold at least
            // two columns for this to succeed.
            columnSelectView.bindConfiguration(config);

            symbolAdapter.setFirstColumnKey(config.getColumn(0).getKey());
            symbolAdapter.setSecondColumnKey(config.getColumn(1).getKey());
        }

        @Override
        public void onSymbolsUpdated(RequestEvent loadingEvent, List<SymbolDataItem> newItems) {
            // An empty update switches to the empty state, with a message built from the market's
            // name and the icon resolved from pageStyle. The adapter keeps its previous items.
            if (newItems.isEmpty()) {

                StateLayout.StateBuilder emptyState = stateLayout.showEmpty();
                emptyState.setMessage(presenter.getMarket().getName() + " piyasasında veri bulunmamaktadır.");
                emptyState.setIcon(pageStyle.resolveAttribute(R.attr.DrawablePageEmpty));

            } else {
                stateLayout.showContent();

                Logger.debug(TAG, "onSymbolListUpdate: " + newItems);
                symbolAdapter.setItems(newItems);
            }
        }

        @Override
        public void onLicenseChanged(String s, String licenseStatus, String no_license_info) {
            // Only licenseStatus decides the banner: text that is non-null and non-empty shows it
            // with that text, and anything else hides it.
            if (licenseStatus != null && licenseStatus.length() > 0) {
                textView_license.setText(licenseStatus);
                view_license.setVisibility(View.VISIBLE);
            } else {
                view_license.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Sets the initial banner from the market's long description, before the presenter reports any
     * license status; a later onLicenseChanged overrides it.
     */
    private void showLicenseWarning(Market market) {
        if (market.getLongDesc() != null && market.getLongDesc().length() > 0) {
            textView_license.setText(market.getLongDesc());
            view_license.setVisibility(View.VISIBLE);
        } else {
            view_license.setVisibility(View.GONE);
        }
    }

    private RowActionListener symbolClickListener = new RowActionListener() {
        @Override
        public void onRowSelected(Symbol symbol) {
            // Symbols with detail open the detail screen; otherwise an info alert naming the
            // market is shown instead.
            if (presenter.hasDetail(symbol)) {
                // As with the market list, navigation needs a context that provides a history
                // manager; in any other context the tap is silently ignored.
                if (getContext() instanceof HistoryManagerProvider) {
                    ((HistoryManagerProvider) getContext()).getHistoryManager().get()
                            .goTo(RalriRaScreen.class)
                            .withExtraParcelable("RalriRaScreen_EXTRAS_SYMBOL", ParcelHelper.wrap(Symbol.class, symbol))
                            .commit();
                }
            } else {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(presenter.getMarket().getName() + " piyasasının sembol detayı bulunmamaktadır.");
                builder.setPositiveText(R.string.Tamam);
                builder.setIcon(DenizAlert.IconType.INFO);
                builder.show();

            }
        }

        @Override
        public void onMoreAction(int position, Symbol symbol) {
            // Falls through to the interface's own behaviour; the more icon is hidden in
            // initialize, so rows offer no visible way to trigger it.
            super.onMoreAction(position, symbol);
        }

    };

    @Override
    public void initialize(Context context, Bundle bundle) {
        super.initialize(context, bundle);

        inflateView(R.layout.holder_market_symbol);

        ButterKnife.bind(this, getView());

        Logger.info(TAG, "onPageCreate");

        // Registers the empty-page attribute with a drawable resource, so onSymbolsUpdated can
        // later resolve the icon through pageStyle.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
        pageStyle = builder.build(getContext());

        // The column callback uses symbolAdapter and presenter, which are set only further down
        // and in showMarket.
        columnSelectView.setCallback(columnSelectListener);

        symbolAdapter = new SymbolDataAdapter(context);
        symbolAdapter.setActionListener(symbolClickListener);
        symbolAdapter.setMoreIconVisible(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(symbolAdapter);

        // Without a market extra no presenter exists yet, and a host such as MarketSymbolScreen
        // has to call showMarket itself.
        if (bundle != null && bundle.containsKey(EXTRAS_MARKET)) {
            Market market = (Market) ParcelHelper.unwrap(bundle.getParcelable(EXTRAS_MARKET));
            showMarket(market);
        }
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onPageResume");

        // start is called before refresh so that the refresh runs on a running presenter; both
        // fail if showMarket never ran.
        presenter.start();
        presenter.refresh();

    }

    @Override
    public void onPause() {
        Logger.info(TAG, "onPagePause");

        // Stopping on pause pairs with start in onResume, so the page receives no updates while it
        // is off screen.
        presenter.stop();
    }

    @Override
    public void onDisplay() {
        Logger.info(TAG, "onPageDisplay");

    }

    /**
     * Stops any earlier presenter first, so only one presenter at a time feeds dataListener. The
     * new one is tied to the host's lifecycle owner, given a fixed sort key and loaded. The
     * license banner and loading state are then set until the first callback arrives.
     */
    public void showMarket(Market market) {

        if (presenter != null) {
            presenter.stop();
        }

        presenter = SymbolDataPresenter.create(market, getLifecycleOwner(), dataListener);
        presenter.setSortKey("def");
        presenter.load();

        showLicenseWarning(market);

        stateLayout.showLoading();
    }

    private static final String TAG = "MarketSymbolHolder";

    /**
     * Public, because MarketsScreen uses this key to pass a market in the page arguments it
     * builds.
     */
    public static final String EXTRAS_MARKET = "MARKET_SYMBOL_HOLDER_EXTRAS_MARKET";
}

/*
 * Hosts the market summary screen: a ListView with a MarketSummaryTopView header and a
 * MarketSummaryAdapter body, inside a StateLayout. initialize sets the layout and creates a
 * SummaryPresenter tied to the lifecycle owner. It then configures the presenter's list, wires the
 * adapter, shows loading and starts the load. dataListener later switches to content and fills the
 * adapter and the top view. Taps from the adapter become navigation through the context's history
 * manager, and resume and pause are passed on to the presenter.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.mypageandmarket.market.MarketSymbolScreen;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.data.module.portal.market.summary.ListConfig;
import lib.core.modules.data.market.summary.model.MarketSummarySymbol;
import mirovel.core.data.module.portal.market.summary.SummaryItem;
import mirovel.core.data.module.portal.market.summary.SummaryListener;
import mirovel.core.data.module.portal.market.summary.SummaryPresenter;

import java.util.List;

import org.parceler.Parcels;

public class MarketSummaryHolder extends FragmentLifecycleHost {

  @BindView(R.id.holderMarketSummary_listView)
  ListView listView;

  @BindView(R.id.holderMarketSummary_stateLayout)
  StateLayout stateLayout;

  private SummaryPresenter presenter;
  private MarketSummaryAdapter adapter;
  private MarketSummaryTopView topView;
  /**
   * The context given to initialize; both navigation callbacks check it for a history manager.
   */
  private Context context;
  private MarketSummaryAdapter.Listener adapterListener =
      new MarketSummaryAdapter.Listener() {
        @Override
        public void onSymbolClicked(SymbolDataItem symbolDataItem) {

          // Navigation happens only if the host context provides a history manager; otherwise the
          // tap does nothing. The symbol data item is parceled as a Symbol.
          if (context instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) context).getHistoryManager().get()
                .goTo(RalriRaScreen.class)
                .withExtraParcelable(
                    "RalriRaScreen_EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbolDataItem))
                .commit();
          }
        }

        @Override
        public void onMarketHeaderClicked(Market market) {
          if (context instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) context).getHistoryManager().get()
                .goTo(MarketSymbolScreen.class)
                .withExtraParcelable("MARKET_LIST_EXTRAS_MARKET", Parcels.wrap(market))
                .commit();
          }
        }
      };
  private SummaryListener dataListener =
      new SummaryListener() {

        @Override
        public void onDataLoaded(
            List<SummaryItem> childItems, List<MarketSummarySymbol> indexList) {
          // Replaces the loading state shown by initialize before the list and the top view are
          // filled.
          stateLayout.showContent();
          adapter.setItems(childItems);
          topView.setSymbols(indexList);
        }
      };

  @Override
  public void initialize(Context context, Bundle savedInstanceState) {
    super.initialize(context, savedInstanceState);

    setContentView(R.layout.holder_market_summary);
    this.context = context;

    // Created first so its list config can be adjusted before load is called.
    presenter = SummaryPresenter.create(getLifecycleOwner(), dataListener);
    ListConfig config = presenter.getListConfig();
    config.setSortable(true);
    config.setFilterable(true);
    config.setHeaderVisible(false);

    adapter = new MarketSummaryAdapter(getContext());
    adapter.setListener(this.adapterListener);
    // The adapter reads price and change values from each symbol under these keys.
    adapter.setPriceKey("las");
    adapter.setPercentageKey("pdd");

    topView = new MarketSummaryTopView(getContext());
    // Added before setAdapter, as ListView requires on older Android versions.
    listView.addHeaderView(topView);

    listView.setAdapter(adapter);
    // Loading stays visible until dataListener.onDataLoaded calls showContent.
    stateLayout.showLoading();
    presenter.load();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.pause();
  }
}

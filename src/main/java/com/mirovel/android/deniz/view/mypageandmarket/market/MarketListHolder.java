/*
 * Pager page that shows a list of sub-markets passed in its bundle and opens the symbol screen for
 * the one tapped. initialize inflates and binds the layout, unwraps the list, and hands it to a
 * MarketListAdapter whose click listener navigates through the host's history manager. Its bundle
 * key matches the one MarketsScreen writes, and the key it sends on navigation matches the one
 * MarketSymbolScreen reads.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;

import cv.StateLayout;

import app.view.pager.BasePage;

import denizbank.android.R;

import java.util.List;

import util.parcel.ParcelHelper;

public class MarketListHolder extends BasePage {

    @BindView(R.id.holderMarketList_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.holderMarketList_recyclerView)
    RecyclerView recyclerView;

    private List<Market> markets;

    private MarketListAdapter adapter;

    @Override
    public void initialize(Context context, Bundle bundle) {
        super.initialize(context, bundle);

        inflateView(R.layout.holder_market_list);
        ButterKnife.bind(this, getView());

        // Without the sub-list extra the recycler view is left with no adapter or layout manager,
        // so the page stays empty.
        if (bundle != null && bundle.containsKey(EXTRAS_MARKET_SUB_LIST)) {
            // The unwrapped value is cast to a Market list without a check, so a bundle carrying
            // another type fails only later, when the adapter iterates it.
            this.markets = (List<Market>) ParcelHelper.unwrap(bundle.getParcelable(EXTRAS_MARKET_SUB_LIST));

            adapter = new MarketListAdapter(getContext());
            adapter.setOnMarketClickListener(listener);
            adapter.updateMarkets(markets);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

    }

    /**
     * Field initializers run at construction, before initialize hands this listener to the
     * adapter, so it is never null at that point.
     */
    private MarketListAdapter.MarketClickListener listener = market -> openMarketSymbols(market);

    private void openMarketSymbols(Market market) {
        // Navigation happens only when the page's context can supply a history manager; in any
        // other context a tap does nothing.
        if (getContext() instanceof HistoryManagerProvider) {
            ((HistoryManagerProvider) getContext()).getHistoryManager().get()
                    .goTo(MarketSymbolScreen.class)
                    .withExtraParcelable(EXTRAS_MARKET, ParcelHelper.wrap(market))
                    .commit();
        }
    }

    /**
     * Same string as MarketSymbolScreen's EXTRAS_MARKET, which is how that screen finds the market
     * this page sends.
     */
    private static final String EXTRAS_MARKET = "MARKET_LIST_EXTRAS_MARKET";
    /**
     * Same string as the key MarketsScreen uses when it builds this page's arguments.
     */
    private static final String EXTRAS_MARKET_SUB_LIST = "EXTRAS_MARKET_SUB_LIST";

}

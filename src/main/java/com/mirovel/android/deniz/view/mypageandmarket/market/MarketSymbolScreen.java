/*
 * Full-screen host for one market's symbols, opened from MarketListHolder with the market under a
 * shared key. getBindedPage creates the MarketSymbolHolder page and ties it to this screen's
 * lifecycle. The constructor titles the toolbar with the market name, places the holder's view in
 * the container, and calls showMarket.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import app.view.pager.ScreenPage;

import denizbank.android.R;

import util.parcel.ParcelHelper;

public class MarketSymbolScreen extends BaseScreenView {

    @BindView(R.id.screenMarketSymbolList_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenMarketSymbolList_frameLayout_container)
    ViewGroup viewGroup;


    @Override
    public boolean isHomeScreen() {
        return false;
    }

    private MarketSymbolHolder symbolHolder;

    /**
     * Reads symbolHolder, which is created in getBindedPage, so getBindedPage must already have
     * run by the time this block executes.
     */
    public MarketSymbolScreen(ScreenProperties properties, Bundle router) {
        super(properties, router);

        setContentAndBind(R.layout.screen_market_symbol_list);

        // Without the market extra the screen keeps its bound layout, but the container gets no
        // holder view and no market is loaded.
        if (router != null && router.containsKey(EXTRAS_MARKET)) {
            Market market = (Market) ParcelHelper.unwrap(router.getParcelable(EXTRAS_MARKET));

            denizToolbar.setTitle(market.getName());
            denizToolbar.showBackNavigation();

            // Clearing the container first leaves the holder's view as its only child.
            viewGroup.removeAllViews();
            viewGroup.addView(symbolHolder.getView());
            symbolHolder.showMarket(market);
        }
    }

    /**
     * Setting this screen as the lifecycle owner is what showMarket passes to
     * SymbolDataPresenter.create.
     */
    @Override
    public ScreenPage getBindedPage() {
        symbolHolder = new MarketSymbolHolder();
        symbolHolder.setLifecycleOwner(this);
        return symbolHolder;
    }

    /**
     * Same string as MarketListHolder's EXTRAS_MARKET, which is the sender of this extra.
     */
    private static final String EXTRAS_MARKET = "MARKET_LIST_EXTRAS_MARKET";

}

/*
 * Builds the portfolio screen: a toolbar with back navigation, and a pager whose two pages are
 * registered by title and holder class, stock first and VIOP second. A fade tab strip is then
 * attached to the pager.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;

import app.view.pager.PageViewPager;
import app.view.pager.PagerItemsBuilder;

import denizbank.android.R;

/**
 * Displays the portfolio screen.
 */
public class TradePortfolioScreen extends BaseTradeScreenView {

    @BindView(R.id.screenTradePortfolio_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenTradePortfolio_denizPagerTab)
    DenizPagerFadeTab denizPagerTab;
    @BindView(R.id.screenTradePortfolio_pageViewPager)
    PageViewPager pageViewPager;

    /**
     * Creates new instance of {@link TradePortfolioScreen}.
     *
     * @param properties       screen properties
     * @param savedInstanceState bundle
     */
    public TradePortfolioScreen(ScreenProperties properties, Bundle savedInstanceState) {
        super(properties, savedInstanceState);
        // Fills the @BindView fields. The toolbar, pager and tab calls below would find null
        // fields if they ran before this.
        setContentAndBind(R.layout.screen_trade_portfolio);


        denizToolbar.setTitle("PORTFÖY");
        denizToolbar.showBackNavigation();

        final PagerItemsBuilder builder = pageViewPager.builder();
        builder.addPage("Hisse", StockPortfolioHolder.class);
        builder.addPage("VİOP", ViopPortfolioHolder.class);
        builder.commit();
        // Runs after commit, so the strip is attached to a pager that already has its pages.
        denizPagerTab.setUpWithViewPager(pageViewPager);
    }

    @OnClick(R.id.screenTradePortfolio_imageButton_logout)
    protected void onClickLogout() {
        // Logout asks for confirmation instead of acting at once.
        showLogoutConfirmation();
    }


    @Override
    public boolean isHomeScreen() {
        return false;
    }
}

/*
 * Top-level markets screen: a pager whose tabs are built from the market list that a
 * MarketsPresenter loads. The constructor binds the layout, starts the load and ties the pager to
 * this screen's lifecycle. onMarketsLoaded then adds a heatmap page, plus one page per displayable
 * market. A market with children gets a MarketListHolder page carrying its sub-markets, and any
 * other market gets a MarketSymbolHolder page carrying the market itself.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.heatmap.HeatmapHolder;

import app.view.pager.PageArgsBuilder;
import app.view.pager.PageViewPager;
import app.view.pager.PagerItemsBuilder;

import denizbank.android.R;

import sdk.core.shared.base.modules.market.list.MarketsListener;
import sdk.core.shared.base.modules.market.list.MarketsPresenter;

import java.util.List;

import util.parcel.ParcelHelper;

public class MarketsScreen extends BaseScreenView {

    @BindView(R.id.screenMarkets_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenMarkets_pageViewPager)
    PageViewPager pageViewPager;

    @BindView(R.id.screenMarkets_denizPagerTab)
    DenizPagerFadeTab denizPagerTab;



    /**
     * Created in the constructor; its results come back only through marketsListener.
     */
    private MarketsPresenter presenter;

    private MarketsListener marketsListener = new MarketsListener() {
        @Override
        public void onMarketsLoaded(List<Market> markets) {
            PagerItemsBuilder pagerItemsBuilder = pageViewPager.builder();

            // The heatmap page is added first with no arguments, so it is always at index 0.
            pagerItemsBuilder.addPageWithArgs(
                    getString(R.string.Sicaklik_Haritasi),
                    HeatmapHolder.class,
                    null
            );

            // With an empty list nothing is committed, so the heatmap page added above is never
            // shown either.
            if (markets.size() > 0) {

                for (int i = 0; i < markets.size(); i++) {
                    // Hidden markets get no page. For example, [A hidden, B with children, C]
                    // yields the heatmap, a sub-list page for B and a symbol page for C: three
                    // tabs in all.
                    if (markets.get(i).isShowInList()) {
                        // The bundle key differs by branch: the sub-list page reads
                        // EXTRAS_MARKET_SUB_LIST, and the symbol page reads
                        // MarketSymbolHolder.EXTRAS_MARKET.
                        if (markets.get(i).hasChild()) {
                            pagerItemsBuilder.addPageWithArgs(
                                    markets.get(i).getName(),
                                    MarketListHolder.class,
                                    PageArgsBuilder.create()
                                            .withExtraParcelable(
                                                    EXTRAS_MARKET_SUB_LIST,
                                                    ParcelHelper.wrap(markets.get(i).getSubMarketList())
                                            ).toBundle());

                        } else {
                            pagerItemsBuilder.addPageWithArgs(
                                    markets.get(i).getName(),
                                    MarketSymbolHolder.class,
                                    PageArgsBuilder.create()
                                            .withExtraParcelable(
                                                    MarketSymbolHolder.EXTRAS_MARKET,
                                                    ParcelHelper.wrap(markets.get(i)))
                                            .toBundle());
                        }
                    }
                }


                // After the pages are committed the tab strip is wired again so that it reflects
                // them. Its titles are turned off, and the pager is moved to the heatmap page.
                pagerItemsBuilder.commit();
                denizPagerTab.setTitlesVisible(false);
                denizPagerTab.setUpWithViewPager(pageViewPager);
                pageViewPager.setCurrentItem(0);
            }

        }

    };

    public MarketsScreen(ScreenProperties properties, Bundle router) {
        super(properties, router);

        setContentAndBind(R.layout.screen_markets);

        // Shows the toolbar's search action; this screen has no back navigation.
        denizToolbar.showSearch();

        // The listener field is already initialized here, because field initializers run before
        // the constructor body.
        presenter = MarketsPresenter.create(marketsListener);
        presenter.load();

        // Binding the pager to this screen's lifecycle is what lets the pages it hosts follow the
        // screen's resume and pause.
        pageViewPager.bindLifecycle(this);
        // The tabs are first wired to a pager that has no pages yet; onMarketsLoaded wires them
        // again once pages exist.
        denizPagerTab.setUpWithViewPager(pageViewPager);

    }

    /**
     * Must equal MarketListHolder's EXTRAS_MARKET_SUB_LIST, or that page would find no list in its
     * arguments.
     */
    private static final String EXTRAS_MARKET_SUB_LIST = "EXTRAS_MARKET_SUB_LIST";

}

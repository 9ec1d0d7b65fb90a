/*
 * Opens the agenda tab and checks the market summary, its first page. The top container holds the
 * leading symbols, the list below holds the market rows, and tapping a market header opens a
 * MarketSymbolScreen for that market.
 */
package com.mirovel.android.deniz.view.mypageandmarket.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.mypageandmarket.market.MarketSymbolScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.view.pager.PageViewPager;
import denizbank.android.R;
import stubserver.StubApp;

/**
 * The market summary, first page of the agenda tab: the leading symbols of the settings on top
 * with their last value and change, the markets' symbols below, and a market header that opens the
 * market.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSummaryHolderTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void summaryShowsTheLeadingSymbolsAndTheMarkets() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        // The tab is clicked and settled before the pager is searched, since the agenda screen
        // holds the pager.
        main.findViewById(R.id.layoutMainTab_linearLayout_agendaTab).performClick();
        PortalApp.settle();
        PageViewPager pages = PortalApp.screen(main).findViewById(R.id.screenAgenda_pageViewPager);
        assertEquals("Piyasa Özeti", pages.getAdapter().getPageTitle(0));
        View summary = pages.getPage(0).getView();

        // Both leading symbols are searched only inside the top container, so a match in the list
        // below cannot satisfy the check.
        View top = summary.findViewById(R.id.layoutMarketSummaryTopView_linearLayout_symbolsContainer);
        assertNotNull(PortalApp.find(top, "F_XU0301225"));
        assertNotNull(PortalApp.find(top, "KRTBN"));

        ListView list = summary.findViewById(R.id.holderMarketSummary_listView);
        // Selecting position 1 scrolls the list so that its later rows are laid out before MAVHY
        // is searched for.
        list.setSelection(1);
        PortalApp.settle();
        assertNotNull(PortalApp.find(list, "MAVHY"));
        // The first header found in the summary is tapped; the screen it opens must be a
        // MarketSymbolScreen listing MAVHY.
        PortalApp.tap(summary.findViewById(R.id.rowMarketSummaryHeader_linearLayout_container));
        ScreenView market = PortalApp.screen(main);
        assertTrue(market instanceof MarketSymbolScreen);
        assertNotNull(PortalApp.find(market, "MAVHY"));
    }
}

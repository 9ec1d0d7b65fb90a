/*
 * Opens the markets tab from MainActivity's tab bar and reads its PageViewPager: the page titles,
 * then the BIST page's symbols and notice. On the VIOP page, tapping a sub-market opens a
 * MarketSymbolScreen with that sub-market's symbols.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.view.pager.PageViewPager;
import denizbank.android.R;
import stubserver.StubApp;

/**
 * The markets tab: the heat map and one tab per market; a market shows its symbols with the
 * licence notice, a market with sub-markets lists them and a sub-market opens its symbols.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketsScreenTest {

    @After
    public void tearDown() {
        // Stops StubApp after each test, including a failed one.
        StubApp.stop();
    }

    @Test
    public void marketTabsShowTheirSymbolsAndSubMarkets() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_marketsTab).performClick();
        PortalApp.settle();
        ScreenView markets = PortalApp.screen(main);
        PageViewPager pages = markets.findViewById(R.id.screenMarkets_pageViewPager);
        List<String> titles = new ArrayList<>();
        // Titles are collected from the adapter, so the check covers both their order and their
        // count.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pages.getAdapter().getPageTitle(i)));
        }
        // The heat map title comes from a string resource, while the market tabs are plain names.
        assertEquals(List.of(main.getString(R.string.Sicaklik_Haritasi), "BIST", "VIOP"), titles);

        // Each page is selected and settled before its view is searched.
        pages.setCurrentItem(1);
        PortalApp.settle();
        View bist = pages.getPage(1).getView();
        assertNotNull(PortalApp.find(bist, "KRTBN"));
        assertNotNull(PortalApp.find(bist, "Veriler 15 dakika gecikmeli yayınlanmaktadır."));

        pages.setCurrentItem(2);
        PortalApp.settle();
        // Tapping DOVIZ on the VIOP page replaces the current screen with a MarketSymbolScreen
        // that must list F_USDTRY1225.
        PortalApp.tap(pages.getPage(2).getView(), "DOVIZ");
        ScreenView symbols = PortalApp.screen(main);
        assertTrue(symbols instanceof MarketSymbolScreen);
        assertNotNull(PortalApp.find(symbols, "F_USDTRY1225"));
    }
}

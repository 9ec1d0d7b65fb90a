/*
 * Builds the agenda screen: a toolbar with menu navigation, logo and search, and a pager of three
 * pages (market summary, signals, economic calendar). A tab strip follows the pager. All setup
 * happens once in the constructor.
 */
package com.mirovel.android.deniz.view.agenda;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizPagerFadeTab;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.analysis.smartsignals.SmartSignalsHolder;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.calendar.CalendarListHolder;
import com.mirovel.android.deniz.view.mypageandmarket.summary.MarketSummaryHolder;

import app.view.pager.PageViewPager;
import app.view.pager.PagerItemsBuilder;

import denizbank.android.R;

public class AgendaScreen extends BaseScreenView {

    @BindView(R.id.screenAgenda_denizToolbar)
    DenizToolbar denizToolbar;

    @BindView(R.id.screenAgenda_pageViewPager)
    PageViewPager pageViewPager;

    @BindView(R.id.screenAgenda_denizPagerTab)
    DenizPagerFadeTab denizPagerTab;

    /**
     * Order matters here: the annotated view fields stay null until setContentAndBind runs, so
     * every toolbar, pager and tab call must come after it.
     */
    public AgendaScreen(ScreenProperties properties, Bundle arguments) {
        super(properties, arguments);

        /**
         * Set layout of screen
         */
        setContentAndBind(R.layout.screen_agenda);

        // DenizToolbar Settings
        denizToolbar.showMenuNavigation();
        denizToolbar.showLogo();
        denizToolbar.showSearch();

        // initialize pageViewPager and add pages
        pageViewPager.bindLifecycle(this);
        // Pages are queued on the builder and take effect only at commit. Each page gets null
        // arguments and a fixed title string. Tab order follows the order of the add calls.
        PagerItemsBuilder pagerItemsBuilder = pageViewPager.builder();
        pagerItemsBuilder.addPageWithArgs("Piyasa Özeti", MarketSummaryHolder.class, null);
        pagerItemsBuilder.addPageWithArgs("Sinyaller", SmartSignalsHolder.class, null);
        pagerItemsBuilder.addPageWithArgs("Ekonomik Takvim", CalendarListHolder.class, null);
        // The tab strip below is attached to the pager only after this commit has added the three
        // pages.
        pagerItemsBuilder.commit();

        // setSettings DenizPagerTab
        denizPagerTab.setUpWithViewPager(pageViewPager);

    }
}

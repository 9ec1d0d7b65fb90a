/*
 * Drives the side navigation drawer: it binds the drawer's views through ButterKnife, shows the
 * unread inbox count as a badge and routes each row's click to a screen. Rows close the drawer and
 * then go through the HistoryManager, first resuming a tab stack and then pushing a screen onto
 * it, with each step committed separately. The activity must implement HistoryManagerProvider,
 * because getHistoryManager returns null otherwise and every navigating handler dereferences it;
 * implementing NavigationDrawerProvider is optional.
 */
package com.mirovel.android.deniz.view.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.HistoryManager;
import com.mirovel.android.core.view.screenview.NavigationDrawerProvider;
import com.mirovel.android.deniz.view.agenda.AgendaScreen;
import com.mirovel.android.deniz.view.alarm.AlarmListScreen;
import com.mirovel.android.deniz.view.analysis.AnalysisScreen;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.inbox.InboxScreen;
import com.mirovel.android.deniz.view.mypageandmarket.MyPageScreen;
import com.mirovel.android.deniz.view.mypageandmarket.market.MarketsScreen;
import com.mirovel.android.deniz.view.news.NewsScreen;
import com.mirovel.android.deniz.view.settings.SettingsScreen;
import com.mirovel.android.deniz.view.web.WebScreen;

import denizbank.android.R;

import mirovel.core.MirovelCore;

public class SideMenuViewProcessor {

    private Activity activity;

    /**
     * Package-private so the binding class can assign it; null until bind runs.
     */
    @BindView(R.id.layoutSideMenu_textView_inboxBadge)
    TextView textView_inboxBadge;

    /**
     * Private so instances come from create; bind must precede updateInboxBadge because the badge
     * field is empty until then.
     */
    private SideMenuViewProcessor(Activity activity, View view) {
        this.activity = activity;
        ButterKnife.bind(this, view);
        updateInboxBadge();
    }

    public static SideMenuViewProcessor create(Activity activity, View view) {
        return new SideMenuViewProcessor(activity, view);
    }

    private Context getContext() {
        return this.activity;
    }


    /**
     * Returns null when the activity does not provide a history manager, which the click handlers
     * below do not check.
     */
    private HistoryManager getHistoryManager() {
        if (getContext() instanceof HistoryManagerProvider) {
            return ((HistoryManagerProvider) getContext()).getHistoryManager();
        }

        return null;
    }

    private DrawerLayout getDrawerLayout() {
        if (getContext() instanceof NavigationDrawerProvider) {
            return ((NavigationDrawerProvider) getContext()).getDrawerLayout();
        }
        return null;
    }

    /**
     * Does nothing when the activity offers no drawer layout.
     */
    private void closeDrawer() {
        if (getDrawerLayout() != null)
            getDrawerLayout().closeDrawers();
    }

    /**
     * Reads the unread count on each call, so callers invoke it again after the inbox changes; any
     * count of zero or less hides the badge.
     */
    public void updateInboxBadge() {
        int count = MirovelCore.getSettings().getInbox().getUnreadCount();
        if (count > 0) {
            textView_inboxBadge.setVisibility(View.VISIBLE);
            // Concatenation turns the int into text, e.g. 3 becomes "3"; setText with a bare int
            // would be read as a string resource id.
            textView_inboxBadge.setText("" + count);
        } else {
            textView_inboxBadge.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_buySell)
    protected void onNavigationTradeMenuClick() {
        closeDrawer();

        // Only MainActivity handles the trade menu; any other activity just gets its drawer
        // closed.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onTabTradeMenuClick();
        }
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_messages)
    protected void onNavigationMessagesClick() {
        closeDrawer();

        // Hidden-tab screens are pushed without clearAll, unlike the tab rows such as My Page,
        // Markets and News.
        getHistoryManager().get("TAB_HIDDEN").resume().commit();
        getHistoryManager().get("TAB_HIDDEN").goTo(InboxScreen.class).commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_alerts)
    protected void onNavigationAlertsClick() {
        closeDrawer();

        getHistoryManager().get("TAB_HIDDEN").resume().commit();
        getHistoryManager().get("TAB_HIDDEN").goTo(AlarmListScreen.class).commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_myPage)
    protected void onNavigationMyPageClick() {
        closeDrawer();

        getHistoryManager().get("TAB_MYPAGE").resume().commit();
        getHistoryManager().get("TAB_MYPAGE").goTo(MyPageScreen.class).clearAll().commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_agenda)
    protected void onNavigationAgendaClick() {
        // Unlike the other rows, this one navigates first and closes the drawer afterwards.
        getHistoryManager().get("TAB_AGENDA").resume().commit();
        getHistoryManager().get("TAB_AGENDA").goTo(AgendaScreen.class).clearAll().commit();
        closeDrawer();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_markets)
    protected void onNavigationMarketsClick() {
        closeDrawer();

        getHistoryManager().get("TAB_MARKETS").resume().commit();
        getHistoryManager().get("TAB_MARKETS").goTo(MarketsScreen.class).clearAll().commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_news)
    protected void onNavigationNewsClick() {
        closeDrawer();

        getHistoryManager().get("TAB_NEWS").resume().commit();
        getHistoryManager().get("TAB_NEWS").goTo(NewsScreen.class).clearAll().commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_analysis)
    protected void onNavigationAnalysisClick() {
        closeDrawer();

        getHistoryManager().get("TAB_HIDDEN").resume().commit();
        getHistoryManager().get("TAB_HIDDEN").goTo(AnalysisScreen.class).commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_products)
    protected void onNavigationProductsClick() {
        // Products only closes the drawer and opens no screen.
        closeDrawer();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_about)
    protected void onNavigationAboutClick() {
        closeDrawer();

        getHistoryManager().get("TAB_HIDDEN").resume().commit();
        // The web screen gets a fixed title and the about URL, read from the account service at
        // click time.
        getHistoryManager().get("TAB_HIDDEN").goTo(WebScreen.class).withExtraString("WEBSCREEN_EXTRAS_TITLE", "HAKKIMIZDA").withExtraString("WEBSCREEN_EXTRAS_URL", MirovelCore.getAccountService().getAboutUrl()).clearAll().commit();
    }

    @OnClick(R.id.layoutSideMenu_linearLayout_settings)
    protected void onNavigationSettingsClick() {
        closeDrawer();

        // get() with no tab id returns the current stack; settings go to the hidden tab when the
        // trade menu is showing and are pushed onto the current stack otherwise.
        if (getHistoryManager().get().getId().equals("TAB_TRADEMENU")) {
            getHistoryManager().get("TAB_HIDDEN").resume().commit();
            getHistoryManager().get("TAB_HIDDEN").goTo(SettingsScreen.class).commit();
        } else {
            getHistoryManager().get().goTo(SettingsScreen.class).commit();
        }
    }
}

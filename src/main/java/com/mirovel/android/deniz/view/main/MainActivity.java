/*
 * Hosts the app's main screen: five bottom tabs, each with its own screen history inside one
 * container, plus a side menu, a drawer and a quick buy/sell button. HistoryManager owns the
 * histories; tab clicks switch to a tab's history, and its listener mirrors the current history id
 * onto the tab views' selected state. The trade tab needs a logged-in quote service, otherwise a
 * login dialog opens whose result bundle comes back through handleLoginStatus. Back presses fall
 * through drawer, history, My Page tab and a two-press exit in that order.
 */
package com.mirovel.android.deniz.view.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.view.screenview.HistoryListener;
import com.mirovel.android.core.view.screenview.HistoryManager;
import com.mirovel.android.core.view.screenview.NavigationDrawerProvider;
import com.mirovel.android.core.view.screenview.ScreenDialog;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.agenda.AgendaScreen;
import com.mirovel.android.deniz.view.base.DenizScreenActivity;
import com.mirovel.android.deniz.view.base.SideMenuProvider;
import com.mirovel.android.deniz.view.error.ErrorScreen;
import com.mirovel.android.deniz.view.mypageandmarket.MyPageScreen;
import com.mirovel.android.deniz.view.mypageandmarket.market.MarketsScreen;
import com.mirovel.android.deniz.view.news.NewsScreen;
import com.mirovel.android.deniz.view.trademenu.TradeInitScreen;
import com.mirovel.android.deniz.view.trademenu.TradeMenuScreen;
import com.mirovel.android.deniz.view.tradequickbuysell.QuickBuySellScreen;

import cv.ContainerLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;

public class MainActivity extends DenizScreenActivity implements NavigationDrawerProvider, SideMenuProvider {

    @BindView(R.id.activityMain_containerLayout_mainContainer) ContainerLayout containerLayout_mainContainer;
    @BindView(R.id.layoutMainTab_linearLayout_myPageTab) LinearLayout linearLayout_mypageTab;
    @BindView(R.id.layoutMainTab_linearLayout_marketsTab) LinearLayout linearLayout_marketsTab;
    @BindView(R.id.layoutMainTab_linearLayout_agendaTab) LinearLayout linearLayout_agendaTab;
    @BindView(R.id.layoutMainTab_linearLayout_newsTab) LinearLayout linearLayout_newsTab;
    @BindView(R.id.layoutMainTab_linearLayout_buysellTab) LinearLayout linearLayout_buysellTab;
    @BindView(R.id.activityMain_layout_tabContainer) View view_tabContainer;
    @BindView(R.id.activityMain_layout_sideMenu) View view_sideMenu;
    @BindView(R.id.activityMain_imageButton_quickBuySell) ImageButton imageButton_quickBuySell;
    @BindView(R.id.activityMain_frameLayout_container) FrameLayout frameLayout_container;
    @BindView(R.id.activityMain_drawerLayout) DrawerLayout drawerLayout;

    private HistoryManager historyManager;
    private SideMenuViewProcessor sideMenuProcessor;
    private QuickBuySellButtonTouchListener mainController;
    /**
     * True for two seconds after a back press on the My Page tab; a second press inside that
     * window exits.
     */
    private boolean backPressedOnce = false;

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity of the existing task, so the new
     * MainActivity becomes the task's only, root activity.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * All five tabs are deselected first, so exactly one is selected for a known tab id;
     * TAB_HIDDEN or any other id leaves none selected.
     */
    private HistoryListener tabHistoryListener = new HistoryListener() {
        @Override
        public void onHistoryChange(String screenId) {
            linearLayout_mypageTab.setSelected(false);
            linearLayout_newsTab.setSelected(false);
            linearLayout_marketsTab.setSelected(false);
            linearLayout_agendaTab.setSelected(false);
            linearLayout_buysellTab.setSelected(false);

            switch (screenId) {
                case "TAB_MYPAGE":
                    linearLayout_mypageTab.setSelected(true);
                    break;
                case "TAB_MARKETS":
                    linearLayout_marketsTab.setSelected(true);
                    break;
                case "TAB_AGENDA":
                    linearLayout_agendaTab.setSelected(true);
                    break;
                case "TAB_NEWS":
                    linearLayout_newsTab.setSelected(true);
                    break;
                case "TAB_TRADEMENU":
                    linearLayout_buysellTab.setSelected(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScreenChange(Class<? extends ScreenView> screen) {

        }
    };

    /**
     * Passed to the TradeInitScreen dialog; the bundle it reports drives handleLoginStatus.
     */
    private ScreenDialog.ScreenDialogCallback dialogCallback = bundle -> handleLoginStatus(bundle);

    /**
     * A bundle carrying EXTRAS_LOGIN_STATUS false changes nothing; a null bundle or one without
     * the key sends the user to My Page. On true, the bottom bar is refreshed and the status
     * service started before the trade tab opens, which happens only when no EXTRA_REDIRECT_PAGE
     * is given.
     */
    private void handleLoginStatus(Bundle bundle) {
        if (bundle != null && bundle.containsKey("EXTRAS_LOGIN_STATUS")) {
            if (bundle.getBoolean("EXTRAS_LOGIN_STATUS")) {
                refreshBottomBar();
                getCheckStatusService().start();
                if (bundle.containsKey("EXTRA_REDIRECT_PAGE")) {
                    String redirectPage = bundle.getString("EXTRA_REDIRECT_PAGE");
                    if ("STOCK".equals(redirectPage)) {
                    } else if ("VIOP".equals(redirectPage)) {
                    } else if ("SETTINGS".equals(redirectPage)) {
                    }
                } else {
                    onTabTradeMenuClick();
                }
            }
        } else {
            onTabMyPageClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean restarting) {
        super.onCreate(savedInstanceState, restarting);

        Logger.log("MainActivity", "onCreate: MainActivity");
        setContentView(R.layout.activity_main);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must precede the HistoryManager setup, which is handed containerLayout_mainContainer,
        // and the first tab switch, whose listener touches the tab views.
        ButterKnife.bind(this);
            // Registers one history per id; these ids are the ones tab clicks, back handling and
            // tabHistoryListener compare against, so a rename must change all of them.
            historyManager = HistoryManager
                    .createMulti("MAIN_TAB_HISTORY", this, containerLayout_mainContainer)
                    .add("TAB_MYPAGE")
                    .add("TAB_MARKETS")
                    .add("TAB_NEWS")
                    .add("TAB_AGENDA")
                    .add("TAB_TRADEMENU")
                    .add("TAB_HIDDEN")
                    .historyListener(tabHistoryListener)
                    .errorScreenView(ErrorScreen.class)
                    .debuggable(true)
                    .build();
        sideMenuProcessor = SideMenuViewProcessor.create(this, view_sideMenu);

        // Built only after binding, since it takes the bound container and button;
        // showQuickBuySell is passed in as a callback.
        mainController = new QuickBuySellButtonTouchListener(this, frameLayout_container,
                imageButton_quickBuySell, this::showQuickBuySell);
        // My Page is opened first on every create, so a trade tab requested by the
        // BUNDLE_NAVIGATE_TRADE extra is switched to on top of it; getBoolean yields false when
        // the extra is absent.
        onTabMyPageClick();
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("BUNDLE_NAVIGATE_TRADE")) {
                onTabTradeMenuClick();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainController.savePosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh is posted 10 ms later on the main thread's looper instead of run inline, so
        // it runs after onResume has returned.
        new Handler().postDelayed(() -> refreshBottomBar(), 10);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so alarms are handled only while the
        // activity is started and the receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(alarmReceiver, new IntentFilter("INTENT_FILTER_FIRED_ALARM"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmReceiver);
    }

    @Override
    public HistoryManager getHistoryManager() {
        return historyManager;
    }

    @Override
    public SideMenuViewProcessor getSideMenuProcessor() {
        return sideMenuProcessor;
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @OnClick(R.id.layoutMainTab_linearLayout_myPageTab)
    protected void onTabMyPageClick() {
        // Every tab handler uses this same chain; only the history id and the screen class given
        // to orInitWith differ.
        historyManager.get("TAB_MYPAGE").resume().orInitWith(MyPageScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_marketsTab)
    protected void onTabMarketsClick() {
        historyManager.get("TAB_MARKETS").resume().orInitWith(MarketsScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_agendaTab)
    protected void onTabAgendaClick() {
        historyManager.get("TAB_AGENDA").resume().orInitWith(AgendaScreen.class).commit();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_newsTab)
    protected void onTabNewsClick() {
        historyManager.get("TAB_NEWS").resume().orInitWith(NewsScreen.class).commit();
    }

    @Override
    public void resetToTradeMenu() {
        super.resetToTradeMenu();
        refreshBottomBar();
    }

    @OnClick(R.id.layoutMainTab_linearLayout_buysellTab)
    public void onTabTradeMenuClick() {
        // Logged out, the trade tab does not switch; a full-screen TradeInitScreen dialog opens
        // instead and reports back through dialogCallback.
        if (MirovelCore.getQuoteService().isLoggedIn()) {
            historyManager.get("TAB_TRADEMENU").resume().orInitWith(TradeMenuScreen.class).commit();
        } else {
            screenDialog(TradeInitScreen.class).fullscreen(true).callback(dialogCallback).show();
        }
    }

    /**
     * The View argument is unused; the signature only fits the callback handed to
     * QuickBuySellButtonTouchListener.
     */
    private void showQuickBuySell(View v) {
        screenDialog(QuickBuySellScreen.class).fullscreen(true).show();
    }

    public void refreshBottomBar() {
        mainController.updateVisibility();
    }

    public void hideTabs() {
        view_tabContainer.setVisibility(View.GONE);
    }

    public void showTabs() {
        view_tabContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Each step that acts returns at once. E.g. on the News tab with nothing for the drawer or
     * history to handle, the first press switches to My Page, the second shows the toast, and a
     * third within two seconds exits; once two seconds pass, the toast step repeats.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        if (historyManager.onBackPressed()) {
            return;
        }

        if (!"TAB_MYPAGE".equals(historyManager.get().getId())) {
            historyManager.get("TAB_MYPAGE").resume().orInitWith(MyPageScreen.class).commit();
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                // After the default back handling, the whole process is ended, not just this
                // activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }

            backPressedOnce = true;
            Toast.makeText(this, "Uygulamadan çıkmak için tekrar basınız.", Toast.LENGTH_SHORT).show();

            // Clears the flag after 2000 ms on the main thread, closing the exit window.
            new Handler().postDelayed(() -> resetBackPressed(), 2000);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Fires for local broadcasts with the INTENT_FILTER_FIRED_ALARM action and only refreshes the
     * side menu's inbox badge.
     */
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sideMenuProcessor.updateInboxBadge();
        }
    };
}

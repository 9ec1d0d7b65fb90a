/*
 * Visits each part reachable from the main screen in one run: the four bottom tabs, the toolbar
 * search and the side menu items, which repeat the tab labels. Before each menu item the test
 * backs out to a home screen and opens the drawer. It then taps the item and checks the screen
 * class, that the drawer closed, and that the tab bar shows only on home screens. The last menu
 * item leaves the about web page open for the final checks.
 */
package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.agenda.AgendaScreen;
import com.mirovel.android.deniz.view.alarm.AlarmListScreen;
import com.mirovel.android.deniz.view.analysis.AnalysisScreen;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.inbox.InboxScreen;
import com.mirovel.android.deniz.view.mypageandmarket.MyPageScreen;
import com.mirovel.android.deniz.view.mypageandmarket.market.MarketsScreen;
import com.mirovel.android.deniz.view.news.NewsScreen;
import com.mirovel.android.deniz.view.settings.SettingsScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchScreen;
import com.mirovel.android.deniz.view.web.WebScreen;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The main screen's ways to the app's parts: the bottom tabs, the toolbar search and the side
 * menu items; the bottom bar shows only under the tabs' own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void tabsSearchAndSideMenuOpenTheirScreens() throws Exception {
        MainActivity main = MainApp.start();
        View tabs = main.findViewById(R.id.activityMain_layout_tabContainer);
        // LinkedHashMap keeps insertion order, so the tabs are tapped in the order put here, and
        // the copy below lists the tab entries first.
        Map<String, Class<? extends ScreenView>> tabScreens = new LinkedHashMap<>();
        tabScreens.put("Piyasalar", MarketsScreen.class);
        tabScreens.put("Haberler", NewsScreen.class);
        tabScreens.put("Gündem", AgendaScreen.class);
        tabScreens.put("Sayfam", MyPageScreen.class);
        for (Map.Entry<String, Class<? extends ScreenView>> tab : tabScreens.entrySet()) {
            MainApp.tap(tabs, tab.getKey());
            assertEquals(tab.getValue(), MainApp.screen(main).getClass());
            // Each tab screen must keep the bottom bar visible.
            assertEquals(View.VISIBLE, tabs.getVisibility());
        }

        MainApp.screen(main).findViewById(R.id.layoutDenizToolbar_imageView_search).performClick();
        MainApp.settle();
        assertEquals(SymbolSearchScreen.class, MainApp.screen(main).getClass());
        // Back returns from search, so the menu loop starts on a tab screen.
        main.onBackPressed();
        MainApp.settle();

        Map<String, Class<? extends ScreenView>> menuScreens = new LinkedHashMap<>(tabScreens);
        menuScreens.put("Mesajlar", InboxScreen.class);
        menuScreens.put("Alarmlar", AlarmListScreen.class);
        menuScreens.put("Analizler", AnalysisScreen.class);
        menuScreens.put("Ayarlar", SettingsScreen.class);
        menuScreens.put("Hakkında", WebScreen.class);
        for (Map.Entry<String, Class<? extends ScreenView>> item : menuScreens.entrySet()) {
            // Backs out until isHomeScreen holds, so each menu item is reached from a home screen
            // whatever the previous item opened; when a home screen is already shown, the body
            // never runs.
            while (!((BaseScreenView) MainApp.screen(main)).isHomeScreen()) {
                main.onBackPressed();
                MainApp.settle();
            }
            View menu = MainApp.openMenu(main);
            assertTrue(main.getDrawerLayout().isDrawerOpen(GravityCompat.START));
            MainApp.tap(menu, item.getKey());
            BaseScreenView screen = MainApp.screen(main);
            assertEquals(item.getValue(), screen.getClass());
            assertFalse(main.getDrawerLayout().isDrawerOpen(GravityCompat.START));
            // The bar's visibility must follow isHomeScreen of the screen just opened.
            assertEquals(screen.isHomeScreen() ? View.VISIBLE : View.GONE, tabs.getVisibility());
        }
        // Hakkında is put last, so after the loop the web screen is shown; its WebView's last
        // loaded URL and a heading text confirm which page it is.
        WebView page = MainApp.screen(main).findViewById(R.id.screenWeb_webView);
        assertEquals("https://www.ornekmenkul.example/hakkimizda", shadowOf(page).getLastLoadedUrl());
        assertTrue(MainApp.find(MainApp.screen(main), "HAKKIMIZDA") != null);
    }
}

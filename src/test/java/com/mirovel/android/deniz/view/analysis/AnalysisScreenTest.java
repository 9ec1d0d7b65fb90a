/*
 * Drives the whole app from one MainActivity, first through the side menu's analysis hub and then
 * through a symbol's "Analiz" tab, checking which screen each entry leads to. All steps share that
 * activity, so each step starts from whatever screen the previous one left in front. openFromTab
 * scrolls the tab's grid to an entry, taps it, checks the symbol reached the opened screen and
 * goes back, so the next lookup finds the grid again. Two entries open nothing in place: one
 * starts SymbolSettlementActivity with the symbol as a Parceler extra, and the other, unlicensed,
 * only shows a warning.
 */
package com.mirovel.android.deniz.view.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.deniz.view.analysis.pivot.PivotAnalysisScreen;
import com.mirovel.android.deniz.view.analysis.priceanalysis.PriceAnalysisScreen;
import com.mirovel.android.deniz.view.analysis.smartsignals.SmartSignalsScreen;
import com.mirovel.android.deniz.view.balanceandincome.BalanceAndIncomeScreen;
import com.mirovel.android.deniz.view.heatmap.HeatmapScreen;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;
import com.mirovel.android.deniz.view.symbolsettlement.SymbolSettlementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The analysis hub of the side menu asks for a symbol through the analysis's own search
 * screen; the "Analiz" tab of a symbol opens each analysis on that symbol, and an analysis the
 * licence does not permit gives its warning.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreenTest {

    @After
    public void tearDown() {
        // Stops the stub server after every test, pass or fail, so the next test starts on a fresh
        // one.
        StubApp.stop();
    }

    @Test
    public void hubAsksForTheSymbolAndTheAnalysisTabOpensEachAnalysisOnTheChosenOne() throws Exception {
        AnalysisApp.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnalysisApp.settle();

        // The false argument turns the animation off, so the drawer is open for the tap without
        // waiting on a transition.
        main.getDrawerLayout().openDrawer(GravityCompat.START, false);
        AnalysisApp.settle();
        AnalysisApp.tap(main.getWindow().getDecorView(), "Analizler");
        main.getDrawerLayout().closeDrawer(GravityCompat.START, false);
        assertTrue(AnalysisApp.screen(main) instanceof AnalysisScreen);
        // A hub entry asks for a symbol before opening anything; picking KRTBN then replaces the
        // hub with the pivot screen, and the company name on it shows the symbol reached that
        // screen.
        AnalysisApp.tap(AnalysisApp.screen(main), "Pivot Analizi");
        AnalysisApp.tap(AnalysisApp.screen(main), "Sembol seçiniz");
        AnalysisApp.pickSymbol(main, "KRTBN");
        assertTrue(AnalysisApp.screen(main) instanceof PivotAnalysisScreen);
        assertNotNull(AnalysisApp.find(AnalysisApp.screen(main), "Kartal Bankası A.Ş."));
        // Going back lands on the hub, not on a symbol screen, because the hub opened the
        // analysis.
        main.onBackPressed();
        AnalysisApp.settle();

        assertTrue(AnalysisApp.screen(main) instanceof AnalysisScreen);
        // Unlike a hub entry, the toolbar search leads to the symbol's own screen, whose "Analiz"
        // tab holds the grid of analyses.
        AnalysisApp.screen(main).findViewById(R.id.layoutDenizToolbar_imageView_search).performClick();
        AnalysisApp.settle();
        AnalysisApp.pickSymbol(main, "KRTBN");
        assertTrue(AnalysisApp.screen(main) instanceof RalriRaScreen);
        AnalysisApp.tap(AnalysisApp.screen(main), "Analiz");

        // Each openFromTab call ends on the symbol screen, so these lines can run one after
        // another without reopening the tab.
        assertEquals(PriceAnalysisScreen.class, openFromTab(main, "Kademe Analizi"));
        assertEquals(PivotAnalysisScreen.class, openFromTab(main, "Pivot Analizi"));
        assertEquals(BalanceAndIncomeScreen.class, openFromTab(main, "Bilanço / Gelir"));
        assertEquals(SmartSignalsScreen.class, openFromTab(main, "Akıllı Sinyaller"));
        assertEquals(HeatmapScreen.class, openFromTab(main, "Sıcaklık Haritası"));

        // This entry keeps the symbol screen in front and starts another activity instead; the
        // Parcels-wrapped symbol carries the cloud code, the picked code with ".E" appended (KRTBN
        // gives KRTBN.E).
        assertEquals(RalriRaScreen.class, openFromTab(main, "Hızlı Takas"));
        Intent settlement = shadowOf(main).getNextStartedActivity();
        assertEquals(SymbolSettlementActivity.class.getName(), settlement.getComponent().getClassName());
        Symbol symbol = Parcels.unwrap(settlement.getParcelableExtra("EXTRAS_SYMBOL"));
        assertEquals("KRTBN.E", symbol.getCloudCode());

        assertEquals(RalriRaScreen.class, openFromTab(main, "Aracı Kurum Dağılımı"));
        // getNextStartedActivity removes the intent it returns, so the settlement intent read
        // above does not count here; null means the unlicensed entry started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Bu sembol için Aracı Kurum Dağılımı-Gün Sonu lisansı almanız gerekmektedir.", AnalysisApp.alert());
    }

    /**
     * Taps the analysis in the symbol's tab (scrolling the grid to it) and returns the screen it
     * opened on the symbol (the heat map has none), after going back to the symbol.
     */
    private static Class<?> openFromTab(MainActivity main, String title) throws InterruptedException {
        // Looked up on every call from the screen in front, which after each back is the symbol
        // screen again.
        RecyclerView grid = AnalysisApp.screen(main).findViewById(R.id.holderRalriRaAnalysis_recyclerView);
        // A RecyclerView only lays out the rows near its scroll position, so the loop scrolls one
        // position at a time until the title is laid out or every position has been tried.
        for (int i = 0; i < grid.getAdapter().getItemCount() && AnalysisApp.find(grid, title) == null; i++) {
            grid.scrollToPosition(i);
            AnalysisApp.settle();
        }
        AnalysisApp.tap(grid, title);
        View screen = AnalysisApp.screen(main);
        // An entry that starts an activity or shows a warning leaves RalriRaScreen in front, and
        // then there is nothing to go back from.
        if (!(screen instanceof RalriRaScreen)) {
            // The equality checks both directions at once: every opened screen except the heat map
            // must show the symbol code, and the heat map must not.
            assertEquals(screen instanceof HeatmapScreen, AnalysisApp.find(screen, "KRTBN") == null);
            main.onBackPressed();
            AnalysisApp.settle();
        }
        return screen.getClass();
    }
}

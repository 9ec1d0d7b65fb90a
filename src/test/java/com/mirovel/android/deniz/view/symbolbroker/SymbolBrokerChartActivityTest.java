/*
 * Drives the broker distribution screens through AnalysisApp against StubApp. First the chart
 * opens with no symbol, and its search for KRTBN returns no rows. Then the chart and the data list
 * each open with KRTBN in the intent: the licence message appears, and dismissing it finishes the
 * activity. The open helper builds each activity with Robolectric and settles it before returning.
 * dialog reads whatever dialog was shown last, so each dismissal must follow the check of its own
 * message.
 */
package com.mirovel.android.deniz.view.symbolbroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.deniz.view.analysis.AnalysisApp;
import com.mirovel.android.deniz.view.symbolsearch.EmptySymbolSelectScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * Broker distribution needs the end-of-day AKD licence, which the stand-in does not give: its
 * symbol search finds nothing, and a symbol handed to the chart or the list gets the no-licence
 * message, whose closing closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbolBrokerChartActivityTest {

    /**
     * Compared whole against the chart's alert and looked up as text in the list's dialog, so any
     * change in the wording breaks both checks.
     */
    private static final String NO_LICENCE = "Bu sembol için Aracı Kurum Dağılımı-Gün Sonu lisansı almanız gerekmektedir";

    @After
    public void tearDown() {
        // Stops the server that AnalysisApp.start brought up, so the next test starts with a fresh
        // one.
        StubApp.stop();
    }

    @Test
    public void withoutTheLicenceNoSymbolGetsThroughAndTheScreenCloses() throws Exception {
        AnalysisApp.start();
        Activity activity = open(SymbolBrokerChartActivity.class, false);
        assertTrue(AnalysisApp.screen(activity) instanceof EmptySymbolSelectScreen);
        assertNotNull(AnalysisApp.find(AnalysisApp.screen(activity), "ARACI KURUM DAĞILIMI"));
        AnalysisApp.tap(AnalysisApp.screen(activity), "Sembol seçiniz");
        ((EditText) AnalysisApp.screen(activity).findViewById(R.id.screenSymbolSearch_editText_search)).setText("KRTBN");
        AnalysisApp.settle();
        // Scoped to the result list because the search field itself now holds the text KRTBN.
        assertNull(AnalysisApp.find(AnalysisApp.screen(activity).findViewById(R.id.screenSymbolSearch_listView), "KRTBN"));
        assertNotNull(AnalysisApp.find(AnalysisApp.screen(activity), "Sonuç bulunamadı"));

        activity = open(SymbolBrokerChartActivity.class, true);
        assertEquals(NO_LICENCE, AnalysisApp.alert());
        // The chart's close button is written in upper case, unlike the list's in closeMessage.
        AnalysisApp.tap(dialog(), "KAPAT");
        assertTrue(activity.isFinishing());

        activity = open(SymbolBrokerDataListActivity.class, true);
        assertNotNull(AnalysisApp.find(dialog(), NO_LICENCE));
        closeMessage();
        assertTrue(activity.isFinishing());
    }

    private static Activity open(Class<? extends Activity> type, boolean withSymbol) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (withSymbol) {
            // The symbol is read from the app's storage, so this helper is only used after
            // AnalysisApp.start. Without the flag the intent carries no symbol and the empty
            // select screen is shown.
            intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, MirovelCore.getStorage().findSymbol("KRTBN")));
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AnalysisApp.settle();
        return activity;
    }

    private static View dialog() {
        // Returns the decor view of the most recently shown dialog; it fails with a null
        // dereference if none has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void closeMessage() throws InterruptedException {
        AnalysisApp.tap(dialog(), "Kapat");
    }
}

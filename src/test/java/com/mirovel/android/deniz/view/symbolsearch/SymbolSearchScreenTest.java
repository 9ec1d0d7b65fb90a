/*
 * Opens the main activity through PortalApp, taps the toolbar search and checks the results of two
 * queries on the screen that opens. It then picks one result and checks that the symbol detail
 * replaces the search. The same screen reference is kept across both queries, so the results are
 * expected to update in place rather than in a new screen.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The toolbar's search finds the symbols the app knows by code or by name, and a picked symbol
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbolSearchScreenTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void symbolsAreFoundByCodeOrNameAndOpenTheirDetail() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        PortalApp.screen(main).findViewById(R.id.layoutDenizToolbar_imageView_search).performClick();
        PortalApp.settle();
        ScreenView search = PortalApp.screen(main);
        assertTrue(search instanceof SymbolSearchScreen);
        EditText field = search.findViewById(R.id.screenSymbolSearch_editText_search);

        // Lower-case text that finds KRTBN shows the query matches the name without regard to
        // case.
        field.setText("kartal");
        PortalApp.settle();
        assertNotNull(PortalApp.find(search, "KRTBN"));
        assertNull(PortalApp.find(search, "MAVHY"));

        // A code prefix now narrows the results to MAVHY and drops KRTBN.
        field.setText("MAV");
        PortalApp.settle();
        assertNull(PortalApp.find(search, "KRTBN"));
        PortalApp.tap(search, "MAVHY");
        assertTrue(PortalApp.screen(main) instanceof RalriRaScreen);
    }
}

/*
 * Opens SmartSignalsScreen and checks it against the stub's getSmartSignals.jsp answer: one row
 * per security, and for the first security its code and its counts of buy and sell signals.
 * Tapping that security opens SmartSignalsDetailScreen in the same activity, which must show the
 * security's description and one row for each buy or sell signal, with every signal name present.
 * signals() derives the expected names by filtering the security's signals object on type.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.deniz.view.analysis.AnalysisApp;
import com.mirovel.android.deniz.view.base.SingleScreenActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The smart signals list shows each security with its number of buy and sell signals; a
 * tapped security opens its detail with the signals that point one way.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSignalsScreenTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void listCountsEachSecuritysSignalsAndTheDetailNamesThem() throws Exception {
        AnalysisApp.start();
        // Both extra arguments are null because this screen is opened without a symbol.
        SingleScreenActivity activity = AnalysisApp.open(SmartSignalsScreen.class, null, null);

        JSONArray securities = new JSONObject(AnalysisApp.mobile("getSmartSignals.jsp?source=mirovel")).getJSONObject("result").getJSONArray("securities");
        JSONObject first = securities.getJSONObject(0);
        List<String> buys = signals(first, "BUY");
        List<String> sells = signals(first, "SELL");

        ListView list = AnalysisApp.screen(activity).findViewById(R.id.screenSmartSignals_listView);
        assertEquals(securities.length(), list.getAdapter().getCount());
        // getChildAt reads the laid-out first row, which holds the first security only while the
        // list sits at its top.
        View row = list.getChildAt(0);
        assertEquals(first.getString("displayCode"), text(row, R.id.rowSmartSignals_textView_code));
        assertEquals(String.valueOf(buys.size()), text(row, R.id.rowSmartSignals_textView_buy));
        assertEquals(String.valueOf(sells.size()), text(row, R.id.rowSmartSignals_textView_sell));

        AnalysisApp.tap(list, first.getString("displayCode"));
        View detail = AnalysisApp.screen(activity);
        assertTrue(detail instanceof SmartSignalsDetailScreen);
        assertNotNull(AnalysisApp.find(detail, first.getString("displayDesc")));
        ListView signals = detail.findViewById(R.id.screenSmartSignalsDetail_listView);
        // Signals whose type is neither BUY nor SELL are not in either list, so the detail must
        // hold exactly the buy and sell rows.
        assertEquals(buys.size() + sells.size(), signals.getAdapter().getCount());
        for (String name : buys) {
            assertNotNull(AnalysisApp.find(signals, name));
        }
        for (String name : sells) {
            assertNotNull(AnalysisApp.find(signals, name));
        }
    }

    /**
     * Walks every key of the "signals" object, ignoring the key itself, and keeps the name of each
     * signal whose type equals the given string exactly, so "buy" would not match "BUY"; an empty
     * object gives an empty list.
     */
    private static List<String> signals(JSONObject security, String type) throws Exception {
        List<String> names = new ArrayList<>();
        JSONObject signals = security.getJSONObject("signals");
        for (Iterator<String> keys = signals.keys(); keys.hasNext(); ) {
            JSONObject signal = signals.getJSONObject(keys.next());
            if (type.equals(signal.getString("type"))) {
                names.add(signal.getString("name"));
            }
        }
        return names;
    }

    private static String text(View row, int id) {
        // A row without this id makes findViewById return null and the call throw.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

/*
 * Opens PriceAnalysisScreen for KRTBN and checks its table list and its bar list against the steps
 * the stub returns for getPriceAnalysis.jsp. The table has three rows before the first level and
 * the bar list has one, so level i sits at position 3 + i in the table and at 1 + i in the bars.
 * The screen lists the steps in the reverse of the server's order, and the expected total is
 * summed along the way. cell and find read a row's texts by their position in the row rather than
 * by id.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.deniz.view.analysis.AnalysisApp;
import com.mirovel.android.deniz.view.base.SingleScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The price (level) analysis of a symbol lists the lots traded at each price, highest price
 * first, with the total and the share of each level, and draws the same levels as bars.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAnalysisScreenTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void tableAndBarsShowTheLotsOfEachPriceLevel() throws Exception {
        AnalysisApp.start();
        SingleScreenActivity activity = AnalysisApp.open(PriceAnalysisScreen.class, "EXTRAS_SYMBOL", "KRTBN");
        View screen = AnalysisApp.screen(activity);

        JSONArray steps = new JSONObject(AnalysisApp.mobile("getPriceAnalysis.jsp?symbol=KRTBN")).getJSONArray("steps");
        ListView table = screen.findViewById(R.id.screenPriceAnalysis_listView_list);
        ListView bars = screen.findViewById(R.id.screenPriceAnalysis_listView_bar);
        // With 5 steps the table has 8 rows and the bar list 6.
        assertEquals(steps.length() + 3, table.getAdapter().getCount());
        assertEquals(steps.length() + 1, bars.getAdapter().getCount());
        long total = 0;
        for (int i = 0; i < steps.length(); i++) {
            // Reversed index: row 0 shows the server's last step, row 1 the one before it, and so
            // on.
            JSONObject step = steps.getJSONObject(steps.length() - 1 - i);
            // The lots at a level are the bid amount plus the ask amount; 120 bid and 80 ask show
            // as 200.
            long lots = step.getLong("bidAmount") + step.getLong("askAmount");
            total += lots;
            View row = table.getAdapter().getView(3 + i, null, table);
            assertEquals(step.getDouble("price"), number(cell(row, 0)), 1e-9);
            // The cast drops any decimals that parsing the shown text leaves.
            assertEquals(lots, (long) number(cell(row, 1)));
            assertEquals(step.getDouble("price"), number(cell(bars.getAdapter().getView(1 + i, null, bars), 0)), 1e-9);
        }
        // The table's row 1 carries the total in its second text, which must equal the sum of
        // every level's lots built up in the loop.
        assertEquals(total, (long) number(cell(table.getAdapter().getView(1, null, table), 1)));

        AnalysisApp.tap(screen, "Grafik");
        // Tapping "Grafik" must move the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.screenPriceAnalysis_viewViewPager)).getCurrentItem());
    }

    /** The row's n-th text. */
    private static String cell(View row, int n) {
        // The one-element array lets every level of the recursion share and advance one counter; a
        // plain int argument would restart in each call.
        int[] found = {0};
        return find(row, n, found);
    }

    /**
     * Depth first in child order, counting every TextView it passes; the one whose count equals n
     * (from 0) gives its text, and null means the row holds n or fewer texts.
     */
    private static String find(View view, int n, int[] found) {
        if (view instanceof TextView) {
            return found[0]++ == n ? ((TextView) view).getText().toString() : null;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = find(((android.view.ViewGroup) view).getChildAt(i), n, found);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static double number(String text) {
        // Drops the percent sign and the thousands dots, then turns the decimal comma into a dot:
        // "12,5%" gives 12.5 and "1.200" gives 1200.
        return Double.parseDouble(text.replace("%", "").replace(".", "").replace(',', '.'));
    }
}

/*
 * Opens PivotAnalysisScreen on its own for KRTBN and compares every number on it with the
 * indicator response the stub serves, fetched again through AnalysisApp.cloud. The test reads the
 * second element of that array; its "e" object gives the day's high and low, and its "r" object
 * holds one object per pivot type, keyed by level. LEVELS fixes the list's row order and TYPES the
 * order of columns 2 to 5, so the cell in row i, column j is checked against r["PVT=" +
 * TYPES[j]][LEVELS[i]].
 */
package com.mirovel.android.deniz.view.analysis.pivot;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
 * The pivot analysis of a symbol shows the day's high and low and, for each pivot type, the
 * resistances, the pivot and the supports the cloud service computed.
 */
@RunWith(RobolectricTestRunner.class)
public class PivotAnalysisScreenTest {

    /**
     * Row order from top to bottom: three resistances, the pivot, then three supports.
     */
    private static final String[] LEVELS = {"r3", "r2", "r1", "pp", "s1", "s2", "s3"};
    /**
     * Order of the four value columns; column 1 holds the row label.
     */
    private static final String[] TYPES = {"classic", "woodie", "fibonacci", "camarilla"};

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void showsTheLevelsOfEachPivotTypeFromTheServer() throws Exception {
        AnalysisApp.start();
        SingleScreenActivity activity = AnalysisApp.open(PivotAnalysisScreen.class, "BUNDLE_SYMBOL", "KRTBN");

        // The query asks for the last two entries and names all four pivot types; index 1 is the
        // entry whose figures the screen must show.
        JSONObject day = new JSONArray(AnalysisApp.cloud("indicator/?code=KRTBN.E&delay=0&period=1440&last=2"
                + "&PVT=classic&PVT=camarilla&PVT=fibonacci&PVT=woodie")).getJSONObject(1);
        View screen = AnalysisApp.screen(activity);
        // A tolerance of 1e-9 only absorbs parsing noise, so any rounding of the shown figures
        // would fail.
        assertEquals(day.getJSONObject("e").getDouble("h"), number(screen.findViewById(R.id.screenPivotAnalysis_textView_highPrice)), 1e-9);
        assertEquals(day.getJSONObject("e").getDouble("l"), number(screen.findViewById(R.id.screenPivotAnalysis_textView_lowPrice)), 1e-9);

        ListView list = screen.findViewById(R.id.screenPivotAnalysis_listView);
        assertEquals(LEVELS.length, list.getAdapter().getCount());
        int[] columns = {R.id.rowPivotAnalysis_textView_column2, R.id.rowPivotAnalysis_textView_column3,
                R.id.rowPivotAnalysis_textView_column4, R.id.rowPivotAnalysis_textView_column5};
        for (int row = 0; row < LEVELS.length; row++) {
            // Building each row straight from the adapter also checks rows that are not laid out,
            // with no scrolling.
            View view = list.getAdapter().getView(row, null, list);
            for (int type = 0; type < TYPES.length; type++) {
                double expected = day.getJSONObject("r").getJSONObject("PVT=" + TYPES[type]).getDouble(LEVELS[row]);
                assertEquals(expected, number(view.findViewById(columns[type])), 1e-9);
            }
        }
        // Rows 0, 3 and 6 check the labels at both ends and at the pivot row in the middle.
        assertEquals("R3", text(list.getAdapter().getView(0, null, list), R.id.rowPivotAnalysis_textView_column1));
        assertEquals("Pivot", text(list.getAdapter().getView(3, null, list), R.id.rowPivotAnalysis_textView_column1));
        assertEquals("S3", text(list.getAdapter().getView(6, null, list), R.id.rowPivotAnalysis_textView_column1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static double number(TextView view) {
        // Reads the Turkish number format, where the dot groups thousands and the comma marks
        // decimals: "1.234,56" becomes "1234.56" and parses to 1234.56.
        return Double.parseDouble(view.getText().toString().replace(".", "").replace(',', '.'));
    }
}

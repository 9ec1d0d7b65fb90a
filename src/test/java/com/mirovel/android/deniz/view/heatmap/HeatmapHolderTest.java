/*
 * Opens the markets tab and reads the heat map from the first page of its pager. Among the
 * laid-out sector rows it finds the one whose change(), as parsed, is largest in absolute value.
 * That row must carry the full red or green picked from the sign of its change, and every row
 * whose change times that change is zero or less must not carry it. The legend's positive end must
 * show the same change text without any minus sign. Picking that row then lists other entries, and
 * picking the first of them opens RalriRaScreen.
 */
package com.mirovel.android.deniz.view.heatmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.view.pager.PageViewPager;
import denizbank.android.R;
import stubserver.StubApp;

/**
 * The heat map, first page of the markets tab: each sector is coloured by its change, the one that
 * moved most in the full colour of its direction, with the legend spanning that change; a sector
 * opens its stocks and a stock its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatmapHolderTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void sectorsAreColouredByTheirChange() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_marketsTab).performClick();
        PortalApp.settle();
        View heatmap = ((PageViewPager) PortalApp.screen(main).findViewById(R.id.screenMarkets_pageViewPager)).getPage(0).getView();
        ListView sectors = heatmap.findViewById(R.id.holderHeatmap_listView);
        // At least two rows are needed, so the comparisons below compare against something.
        assertTrue(sectors.getChildCount() > 1);

        View most = sectors.getChildAt(0);
        for (int i = 0; i < sectors.getChildCount(); i++) {
            // The strict comparison keeps the earlier row when two changes tie.
            most = Math.abs(change(sectors.getChildAt(i))) > Math.abs(change(most)) ? sectors.getChildAt(i) : most;
        }
        // A change below zero selects cool_red, and anything else selects cool_green.
        int full = main.getColor(change(most) < 0 ? R.color.cool_red : R.color.cool_green);
        assertEquals(full, colour(most));
        for (int i = 0; i < sectors.getChildCount(); i++) {
            // Rows whose product with the largest change is above zero are left unchecked.
            if (change(sectors.getChildAt(i)) * change(most) <= 0) {
                assertNotEquals(full, colour(sectors.getChildAt(i)));
            }
        }
        // Any minus sign is removed, so "-3,25" would be compared as "3,25".
        String range = ((TextView) most.findViewById(R.id.rowHeatmapItem_textView_changePercentage)).getText().toString().replace("-", "");
        assertEquals(range, ((TextView) heatmap.findViewById(R.id.holderHeatmap_textView_colorStatePositive)).getText().toString());

        String sector = symbol(most);
        pick(sectors, most);
        // After the pick the first row must show a different symbol from the picked sector.
        assertNotEquals(sector, symbol(sectors.getChildAt(0)));
        pick(sectors, sectors.getChildAt(0));
        assertTrue(PortalApp.screen(main) instanceof RalriRaScreen);
    }

    private static void pick(ListView list, View row) throws InterruptedException {
        // Goes through performItemClick with the row's position and id, so the list's item-click
        // listener runs as it would for a tap.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        PortalApp.settle();
    }

    private static String symbol(View row) {
        return ((TextView) row.findViewById(R.id.rowHeatmapItem_textView_symbol)).getText().toString();
    }

    private static double change(View row) {
        String text = ((TextView) row.findViewById(R.id.rowHeatmapItem_textView_changePercentage)).getText().toString();
        // The first character is dropped before parsing; the rest has its thousands dots removed
        // and its decimal comma turned into a dot, so "x2,50" gives 2.5.
        return Double.parseDouble(text.substring(1).replace(".", "").replace(',', '.'));
    }

    private static int colour(View row) {
        return ((ColorDrawable) row.findViewById(R.id.rowHeatmapItem_textView_changePercentage).getBackground()).getColor();
    }
}

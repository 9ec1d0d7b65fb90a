/*
 * Fills a portfolio item's data map with values run through OrderFormatter, then asks
 * PortfolioListAdapter for the trend of each column. Gain and loss columns take their sign from
 * the formatted text. A missing value counts as neutral, and a column outside that group gives
 * null.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;

import core.common.model.ChangeSign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortfolioListAdapterTest {

    @Test
    public void gainLossColumnsTakeTheSignOfTheirFormattedText() {
        OrderFormatter formatter = new OrderFormatter();
        PortfolioItem item = new PortfolioItem();
        item.getDataMap().put("gainLoss", formatter.formatValue("gainLoss", "-1234.5"));
        item.getDataMap().put("totalGainLoss", formatter.formatValue("totalGainLoss", "98765.4321"));
        // 0.001 is expected to come out neutral, because the trend is read from the formatted text
        // and not from the raw number.
        item.getDataMap().put("dailyGainLoss", formatter.formatValue("dailyGainLoss", "0.001"));
        item.getDataMap().put("amount", formatter.formatValue("amount", "-3"));

        PortfolioListAdapter adapter = new PortfolioListAdapter(RuntimeEnvironment.getApplication());

        // The formatter uses a dot for thousands and a comma before two decimals, so -1234.5
        // becomes -1.234,50.
        assertEquals("-1.234,50", item.getData("gainLoss"));
        assertEquals(ChangeSign.NEGATIVE, adapter.getColumnTrend(0, item, "gainLoss"));
        assertEquals(ChangeSign.POSITIVE, adapter.getColumnTrend(0, item, "totalGainLoss"));
        assertEquals(ChangeSign.NEUTRAL, adapter.getColumnTrend(0, item, "dailyGainLoss"));
        item.getDataMap().remove("dailyGainLoss");
        assertEquals(ChangeSign.NEUTRAL, adapter.getColumnTrend(0, item, "dailyGainLoss"));
        // amount holds a negative value but is not a gain or loss column, so it gets no trend at
        // all.
        assertNull(adapter.getColumnTrend(0, item, "amount"));
    }
}

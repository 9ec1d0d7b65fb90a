/*
 * Adapts portfolio items for the shared portfolio and daily-order list. Each cell's text comes
 * straight from the item's keyed data, and the three gain/loss keys are also parsed into a sign
 * that picks the cell's trend colour. Stock items also get a sub-line with the sellable and total
 * quantity.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.content.Context;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItemDisplay;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons.PortfolioDailyOrderAdapter;

import mirovel.core.format.number.NumberFormatter;
import core.common.model.ChangeSign;

public class PortfolioListAdapter extends PortfolioDailyOrderAdapter<PortfolioItemDisplay> {

    public PortfolioListAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a number to its sign: 4.5 gives POSITIVE, -0.01 gives NEGATIVE, and 0 or -0.0 gives
     * NEUTRAL. NaN fails both comparisons, so it is NEUTRAL too.
     */
    private ChangeSign trendColorFor(double change) {
        return change > 0 ? ChangeSign.POSITIVE : change < 0 ? ChangeSign.NEGATIVE : ChangeSign.NEUTRAL;
    }

    @Override
    public long getItemId(int position) {
        PortfolioItemDisplay item = getItem(position);
        // Ids come from the display code's hash, so two rows with the same code share an id.
        return item.getDisplayCode().hashCode();
    }

    @Override
    protected String getColumnText(int position, PortfolioItemDisplay item, String key) {
        return item.getData(key);
    }

    @Override
    protected ChangeSign getColumnTrend(int position, PortfolioItemDisplay item, String key) {
        // Only these three keys carry a trend. Any other column returns null.
        if (key.equals("gainLoss") || key.equals("totalGainLoss") || key.equals("dailyGainLoss")) {
            final double gainLoss = NumberFormatter.parse(item.getData(key)).doubleValue();
            final ChangeSign trend = trendColorFor(gainLoss);
            return trend;
        }
        return null;
    }

    @Override
    protected String getSubContent(PortfolioItemDisplay item) {
        // Only PortfolioItem instances get the quantity line. Any other display item yields null.
        if (item instanceof PortfolioItem) {
            return String.format("S. Adet: %s  " + "  Adet: %s", item.getData("amountToSell")
                    , item.getData("amount"));

        } else
            return null;
    }

    @Override
    protected String getSymbolDescription(PortfolioItemDisplay item) {
        return item.getDisplayDescription();
    }

    @Override
    protected String getSymbolCode(PortfolioItemDisplay item) {
        return item.getDisplayCode();
    }
}

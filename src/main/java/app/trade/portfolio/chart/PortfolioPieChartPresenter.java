/*
 * Builds the portfolio pie from a PortfolioData snapshot in one pass. onPortfolioChanged keeps the
 * positions with a value, sums the totals and finds the largest absolute gain/loss rate. It then
 * builds one slice per kept position and hands the slices, scale colours and formatted totals to
 * the listener in a single callback. Nothing is kept between calls, so each change redraws
 * everything.
 */
package app.trade.portfolio.chart;

import androidx.core.graphics.ColorUtils;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioData;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartValueProvider;

import mirovel.core.format.number.NumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a stock portfolio into pie slices: one per position with a value, sized by its value and
 * labelled "code%%value". A slice's colour runs from the neutral colour towards the gain or loss
 * colour as its gain/loss rate (total gain/loss over cost) nears the largest rate in the
 * portfolio.
 */
public class PortfolioPieChartPresenter {

    private final PortfolioChartListener listener;
    private final int gainColor;
    private final int lossColor;
    private final int neutralColor;

    public PortfolioPieChartPresenter(PortfolioChartListener listener, int gainColor, int lossColor, int neutralColor) {
        this.listener = listener;
        this.gainColor = gainColor;
        this.lossColor = lossColor;
        this.neutralColor = neutralColor;
    }

    public void onPortfolioChanged(PortfolioData data) {
        List<PortfolioItem> positions = new ArrayList<>();
        double totalValue = 0;
        double totalGainLoss = 0;
        // Starts at 0 and only grows, so it stays 0 when no position has a gain or loss.
        double largestRate = 0;
        for (PortfolioItem item : data.getItems()) {
            // Positions with no value are left out of the slices and out of all three totals.
            if (item.getVolume() > 0) {
                positions.add(item);
                totalValue += item.getVolume();
                totalGainLoss += item.getTotalGainLoss();
                largestRate = Math.max(largestRate, Math.abs(rate(item)));
            }
        }
        List<PieChartItem<PortfolioItem>> slices = new ArrayList<>();
        for (final PortfolioItem item : positions) {
            // Scales this rate to -1..1 against the largest. For example, volume 110 with gain 10
            // gives cost 100 and rate 0.1, and with a largest rate of 0.2 the share is 0.5, half
            // way from neutral to gain. The zero check keeps every slice neutral instead of
            // dividing by zero.
            double share = largestRate == 0 ? 0 : rate(item) / largestRate;
            int color = ColorUtils.blendARGB(neutralColor, share < 0 ? lossColor : gainColor, (float) Math.abs(share));
            slices.add(new PieChartItem<>(color, new PieChartValueProvider<PortfolioItem>() {
                @Override
                public PortfolioItem getValue() {
                    return item;
                }

                @Override
                public float getPieValue() {
                    return (float) item.getVolume();
                }

                @Override
                public String getText() {
                    return item.getDisplayCode() + "%%" + format(item.getVolume());
                }
            }));
        }
        // The scale runs loss, neutral, gain to match the blend ends; cost is value minus
        // gain/loss, the same cost that rate uses.
        listener.onChartReady(slices, Arrays.asList(lossColor, neutralColor, gainColor), "Toplam%%" + format(totalValue),
                format(totalValue - totalGainLoss), format(totalGainLoss));
    }

    private static double rate(PortfolioItem item) {
        // A cost of zero or below gives rate 0, so such a position stays neutral and does not
        // raise the largest rate.
        double cost = item.getVolume() - item.getTotalGainLoss();
        return cost > 0 ? item.getTotalGainLoss() / cost : 0;
    }

    private static String format(double value) {
        return NumberFormatter.of(value).setPrecision(2).toString();
    }
}

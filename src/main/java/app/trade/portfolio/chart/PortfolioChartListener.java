package app.trade.portfolio.chart;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartItem;

import java.util.List;

/**
 * Receives the portfolio pie: its slices, the colours of its gain/loss scale from loss to gain,
 * and the formatted totals (the value as "title%%amount").
 */
public interface PortfolioChartListener {

    void onChartReady(List<PieChartItem<PortfolioItem>> items, List<Integer> colors, String totalValue,
                      String totalCost, String totalGainLoss);
}

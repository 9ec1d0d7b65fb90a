package lib.core.modules.data.market.summary.model;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;

import java.util.List;

/**
 * A leading symbol of the market summary with its values and its chart of the day; the chart is
 * null until it has been read.
 */
public class MarketSummarySymbol {

    private final SymbolDataItem symbolDataItem;
    private final List<ChartPoint> chartData;

    public MarketSummarySymbol(SymbolDataItem symbolDataItem, List<ChartPoint> chartData) {
        this.symbolDataItem = symbolDataItem;
        this.chartData = chartData;
    }

    public SymbolDataItem getSymbolDataItem() {
        return symbolDataItem;
    }

    public List<ChartPoint> getChartData() {
        return chartData;
    }
}

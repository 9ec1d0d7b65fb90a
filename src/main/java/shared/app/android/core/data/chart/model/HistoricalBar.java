package shared.app.android.core.data.chart.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import util.collection.OrderedMap;

/**
 * One price bar of the main symbol, with the comparison symbols' closes for the same time (keyed
 * by their mobile code) and the indicator values computed for this bar (keyed by the indicator's
 * points).
 */
public class HistoricalBar {

    private final DateValue date;
    private final Double open;
    private final Double high;
    private final Double low;
    private final Double close;
    private final double volume;
    private final OrderedMap<String, IndicatorValue> symbolValues = new OrderedMap<>();
    private final OrderedMap<String, IndicatorSeriesValue> indicatorValues = new OrderedMap<>();

    public HistoricalBar(DateValue date, double open, double high, double low, double close, double volume) {
        this.date = date;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    /**
     * Reads a historical service bar: "d" time in milliseconds, "o", "h", "l", "c" prices and the
     * optional volume "v".
     */
    public static HistoricalBar fromJson(JSONObject json) throws JSONException {
        return new HistoricalBar(DateFormatter.fromTimestamp(json.getLong("d")), json.getDouble("o"),
                json.getDouble("h"), json.getDouble("l"), json.getDouble("c"), json.optDouble("v", 0));
    }

    public DateValue getDate() {
        return date;
    }

    public Double getOpen() {
        return open;
    }

    public Double getHigh() {
        return high;
    }

    public Double getLow() {
        return low;
    }

    public Double getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public OrderedMap<String, IndicatorValue> getSymbolValues() {
        return symbolValues;
    }

    public OrderedMap<String, IndicatorSeriesValue> getIndicatorValues() {
        return indicatorValues;
    }
}

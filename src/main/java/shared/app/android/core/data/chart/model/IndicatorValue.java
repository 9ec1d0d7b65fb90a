package shared.app.android.core.data.chart.model;

import com.mirovel.android.core.configuration.model.Symbol;

/**
 * A comparison symbol's close at one bar; 0 when the symbol has no bar at that time.
 */
public class IndicatorValue {

    private final Symbol symbol;
    private final Double value;

    public IndicatorValue(Symbol symbol, Double value) {
        this.symbol = symbol;
        this.value = value;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public Double getValue() {
        return value;
    }
}

package shared.app.android.core.data.chart.model;

import com.mirovel.android.core.configuration.model.Symbol;

import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import market.data.android.core.feature.chart.model.Period;
import market.data.android.core.util.date.DateValue;

import java.util.ArrayList;
import java.util.List;

/**
 * What a technical analysis load asks for: the symbol, the bar period, either the last bar count
 * or a date range, the comparison symbols and the indicators to compute. Starts with the last 100
 * daily bars.
 */
public class ChartDataSource {

    private final Symbol symbol;
    private Period period = Period.GUNLUK;
    private int barCount = 100;
    private DateValue startDate;
    private DateValue endDate;
    private final List<Symbol> symbols = new ArrayList<>();
    private final List<IndicatorDefinition> indicators = new ArrayList<>();

    public ChartDataSource(Symbol symbol) {
        this.symbol = symbol;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public int getBarCount() {
        return barCount;
    }

    /**
     * Asks for the last barCount bars again, dropping any date range.
     */
    public void setBarCount(int barCount) {
        this.barCount = barCount;
        this.startDate = null;
        this.endDate = null;
    }

    /**
     * Asks for the bars between the two dates instead of the last bar count.
     */
    public void setDateRange(DateValue startDate, DateValue endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DateValue getStartDate() {
        return startDate;
    }

    public DateValue getEndDate() {
        return endDate;
    }

    public void addSymbol(Symbol symbol) {
        symbols.add(symbol);
    }

    public void clearSymbols() {
        symbols.clear();
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }

    public void addIndicator(IndicatorDefinition indicator) {
        indicators.add(indicator);
    }

    public List<IndicatorDefinition> getIndicators() {
        return indicators;
    }
}

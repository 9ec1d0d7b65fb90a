package shared.app.android.core.data.chart.model;

import core.base.common.shared.chart.indicator.model.IndicatorDefinition;

import java.util.Map;

/**
 * One indicator's line values at one bar, keyed by line; 0 for a line not defined yet at that
 * bar.
 */
public class IndicatorSeriesValue {

    private final IndicatorDefinition indicator;
    private final Map<String, Double> values;

    public IndicatorSeriesValue(IndicatorDefinition indicator, Map<String, Double> values) {
        this.indicator = indicator;
        this.values = values;
    }

    public IndicatorDefinition getIndicator() {
        return indicator;
    }

    public Map<String, Double> getValues() {
        return values;
    }
}

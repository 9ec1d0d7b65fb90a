package core.base.common.shared.chart.indicator.model;

import java.math.BigDecimal;
import java.util.Map;

/**
 * One indicator the chart should show: its type and parameters. getPoints() is the key the
 * indicator is known by in the loaded bars and in the chart, e.g. "BOLLINGER(20,2,2)".
 */
public class IndicatorDefinition {

    private final IndicatorType indicatorType;
    private final double[] parameters;

    public IndicatorDefinition(IndicatorType indicatorType, double... parameters) {
        this.indicatorType = indicatorType;
        this.parameters = parameters.clone();
    }

    public IndicatorType getIndicatorType() {
        return indicatorType;
    }

    public String getPoints() {
        StringBuilder key = new StringBuilder(indicatorType.name()).append('(');
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                key.append(',');
            }
            key.append(BigDecimal.valueOf(parameters[i]).stripTrailingZeros().toPlainString());
        }
        return key.append(')').toString();
    }

    /**
     * The indicator's lines for bars with these prices, one value per bar under each line key; NaN
     * where a line is not defined yet.
     */
    public Map<String, double[]> calculate(double[] high, double[] low, double[] close) {
        return indicatorType.calculate(parameters, high, low, close);
    }

    @Override
    public String toString() {
        return getPoints();
    }
}

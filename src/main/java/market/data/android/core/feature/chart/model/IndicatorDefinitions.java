/*
 * Static factories that pair each IndicatorType with its numeric parameters, in the order
 * IndicatorDefinition takes them. The class cannot be instantiated. The resulting definitions are
 * the kind ChartDataSource holds for ChartLoader's indicator pass.
 */
package market.data.android.core.feature.chart.model;

import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import core.base.common.shared.chart.indicator.model.IndicatorType;

/**
 * Definitions of the indicators the technical analysis chart offers.
 */
public final class IndicatorDefinitions {

    /**
     * Private, so only the static factories are used.
     */
    private IndicatorDefinitions() {
    }

    public static IndicatorDefinition sma(int period) {
        return new IndicatorDefinition(IndicatorType.SMA, period);
    }

    public static IndicatorDefinition ema(int period) {
        return new IndicatorDefinition(IndicatorType.EMA, period);
    }

    public static IndicatorDefinition wma(int period) {
        return new IndicatorDefinition(IndicatorType.WMA, period);
    }

    /**
     * The upper and lower deviations are separate parameters, so the bands may be asymmetric.
     */
    public static IndicatorDefinition bollinger(int period, double upperDeviations, double lowerDeviations) {
        return new IndicatorDefinition(IndicatorType.BOLLINGER, period, upperDeviations, lowerDeviations);
    }

    /** The float factors are taken by their decimal text, so 0.02f stays 0.02. */
    public static IndicatorDefinition sar(float step, float maximum) {
        // Float.toString gives the shortest decimal text that reads back as the same float.
        // Parsing that text avoids the widened value 0.019999999552965164 that a direct cast of
        // 0.02f would give.
        return new IndicatorDefinition(IndicatorType.SAR, Double.parseDouble(Float.toString(step)),
                Double.parseDouble(Float.toString(maximum)));
    }

    public static IndicatorDefinition tsf(int period) {
        return new IndicatorDefinition(IndicatorType.TSF, period);
    }

    public static IndicatorDefinition rsi(int period) {
        return new IndicatorDefinition(IndicatorType.RSI, period);
    }

    public static IndicatorDefinition cci(int period) {
        return new IndicatorDefinition(IndicatorType.CCI, period);
    }

    /**
     * Passed as K period, K slowing, then D period under the STOCHSLOW type.
     */
    public static IndicatorDefinition stochastic(int kPeriod, int kSlowing, int dPeriod) {
        return new IndicatorDefinition(IndicatorType.STOCHSLOW, kPeriod, kSlowing, dPeriod);
    }

    public static IndicatorDefinition aroon(int period) {
        return new IndicatorDefinition(IndicatorType.AROON, period);
    }

    /**
     * Passed as fast, slow, then signal period, in that order.
     */
    public static IndicatorDefinition macd(int fastPeriod, int slowPeriod, int signalPeriod) {
        return new IndicatorDefinition(IndicatorType.MACD, fastPeriod, slowPeriod, signalPeriod);
    }

    public static IndicatorDefinition adx(int period) {
        return new IndicatorDefinition(IndicatorType.ADX, period);
    }
}

package core.base.common.shared.chart.indicator.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The technical indicators the chart can draw. Each type computes its lines from the bars' high,
 * low and close prices, one value per bar, under the line keys the chart elements use. A bar for
 * which a line is not defined yet (too few earlier bars) gets NaN.
 */
public enum IndicatorType {
    /** Simple moving average of the closes: parameter period. Line "m". */
    SMA {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            return lines("m", sma(close, (int) p[0]));
        }
    },
    /** Exponential moving average of the closes, seeded with the first period's simple mean. */
    EMA {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            return lines("m", ema(close, (int) p[0]));
        }
    },
    /** Linearly weighted moving average: the latest close weighs period, the oldest 1. */
    WMA {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            return lines("m", wma(close, (int) p[0]));
        }
    },
    /**
     * Bollinger bands: parameters period, upper and lower deviation factors. Middle "m" is the
     * simple average, upper "u" and lower "l" are it plus / minus the factor times the population
     * standard deviation of the same closes.
     */
    BOLLINGER {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] middle = sma(close, period);
            double[] upper = empty(close.length);
            double[] lower = empty(close.length);
            for (int i = period - 1; i < close.length; i++) {
                double sum = 0;
                for (int j = i - period + 1; j <= i; j++) {
                    sum += (close[j] - middle[i]) * (close[j] - middle[i]);
                }
                double deviation = Math.sqrt(sum / period);
                upper[i] = middle[i] + p[1] * deviation;
                lower[i] = middle[i] - p[2] * deviation;
            }
            return lines("u", upper, "m", middle, "l", lower);
        }
    },
    /** Time series forecast: the least-squares line of the last period closes, one bar ahead. */
    TSF {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] result = empty(close.length);
            double sumX = period * (period - 1) / 2d;
            double sumXX = (period - 1) * period * (2d * period - 1) / 6d;
            for (int i = period - 1; i < close.length; i++) {
                double sumY = 0;
                double sumXY = 0;
                for (int x = 0; x < period; x++) {
                    double y = close[i - period + 1 + x];
                    sumY += y;
                    sumXY += x * y;
                }
                double slope = (period * sumXY - sumX * sumY) / (period * sumXX - sumX * sumX);
                double intercept = (sumY - slope * sumX) / period;
                result[i] = intercept + slope * period;
            }
            return lines("t", result);
        }
    },
    /**
     * Parabolic stop and reverse: parameters acceleration step and maximum. The first trend is up
     * when the second bar's mid price is not below the first's.
     */
    SAR {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            double[] result = empty(close.length);
            if (close.length < 2) {
                return lines("s", result);
            }
            boolean rising = high[1] + low[1] >= high[0] + low[0];
            double sar = rising ? low[0] : high[0];
            double extreme = rising ? high[1] : low[1];
            double factor = p[0];
            result[1] = sar;
            for (int i = 2; i < close.length; i++) {
                sar = sar + factor * (extreme - sar);
                if (rising) {
                    sar = Math.min(sar, Math.min(low[i - 1], low[i - 2]));
                    if (low[i] < sar) {
                        rising = false;
                        sar = extreme;
                        extreme = low[i];
                        factor = p[0];
                    } else if (high[i] > extreme) {
                        extreme = high[i];
                        factor = Math.min(factor + p[0], p[1]);
                    }
                } else {
                    sar = Math.max(sar, Math.max(high[i - 1], high[i - 2]));
                    if (high[i] > sar) {
                        rising = true;
                        sar = extreme;
                        extreme = high[i];
                        factor = p[0];
                    } else if (low[i] < extreme) {
                        extreme = low[i];
                        factor = Math.min(factor + p[0], p[1]);
                    }
                }
                result[i] = sar;
            }
            return lines("s", result);
        }
    },
    /** Relative strength index with Wilder's smoothing of the average gain and loss. Line "r". */
    RSI {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] result = empty(close.length);
            double gain = 0;
            double loss = 0;
            for (int i = 1; i < close.length; i++) {
                double change = close[i] - close[i - 1];
                double up = Math.max(change, 0);
                double down = Math.max(-change, 0);
                if (i <= period) {
                    gain += up / period;
                    loss += down / period;
                } else {
                    gain = (gain * (period - 1) + up) / period;
                    loss = (loss * (period - 1) + down) / period;
                }
                if (i >= period) {
                    result[i] = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
                }
            }
            return lines("r", result);
        }
    },
    /**
     * MACD: parameters fast, slow and signal periods. "m" is the fast minus the slow exponential
     * average, "s" the exponential average of "m" over the signal period.
     */
    MACD {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            double[] fast = ema(close, (int) p[0]);
            double[] slow = ema(close, (int) p[1]);
            double[] macd = empty(close.length);
            for (int i = 0; i < close.length; i++) {
                macd[i] = fast[i] - slow[i];
            }
            return lines("m", macd, "s", ema(macd, (int) p[2]));
        }
    },
    /**
     * Slow stochastic: parameters %K period, %K slowing and %D period. "k" is the simple average
     * of the fast %K, "d" the simple average of "k".
     */
    STOCHSLOW {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] fastK = empty(close.length);
            for (int i = period - 1; i < close.length; i++) {
                double highest = max(high, i - period + 1, i);
                double lowest = min(low, i - period + 1, i);
                fastK[i] = highest == lowest ? 0 : 100 * (close[i] - lowest) / (highest - lowest);
            }
            double[] slowK = sma(fastK, (int) p[1]);
            return lines("d", sma(slowK, (int) p[2]), "k", slowK);
        }
    },
    /**
     * Aroon: "u" is 100 * (period - bars since the highest high) / period over the last period + 1
     * bars, "l" the same for the lowest low.
     */
    AROON {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] up = empty(close.length);
            double[] down = empty(close.length);
            for (int i = period; i < close.length; i++) {
                int highest = i - period;
                int lowest = i - period;
                for (int j = i - period; j <= i; j++) {
                    if (high[j] >= high[highest]) {
                        highest = j;
                    }
                    if (low[j] <= low[lowest]) {
                        lowest = j;
                    }
                }
                up[i] = 100d * (period - (i - highest)) / period;
                down[i] = 100d * (period - (i - lowest)) / period;
            }
            return lines("u", up, "l", down);
        }
    },
    /**
     * Commodity channel index: the typical price's distance from its simple average, over 0.015
     * times the mean absolute deviation. Line "c".
     */
    CCI {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] typical = new double[close.length];
            for (int i = 0; i < close.length; i++) {
                typical[i] = (high[i] + low[i] + close[i]) / 3;
            }
            double[] average = sma(typical, period);
            double[] result = empty(close.length);
            for (int i = period - 1; i < close.length; i++) {
                double deviation = 0;
                for (int j = i - period + 1; j <= i; j++) {
                    deviation += Math.abs(typical[j] - average[i]) / period;
                }
                result[i] = deviation == 0 ? 0 : (typical[i] - average[i]) / (0.015 * deviation);
            }
            return lines("c", result);
        }
    },
    /**
     * Average directional index with Wilder's smoothing of true range and directional movement;
     * the first value is the mean of the first period DX values. Line "a".
     */
    ADX {
        @Override
        Map<String, double[]> calculate(double[] p, double[] high, double[] low, double[] close) {
            int period = (int) p[0];
            double[] result = empty(close.length);
            double range = 0;
            double plus = 0;
            double minus = 0;
            double adx = 0;
            for (int i = 1; i < close.length; i++) {
                double trueRange = Math.max(high[i] - low[i],
                        Math.max(Math.abs(high[i] - close[i - 1]), Math.abs(low[i] - close[i - 1])));
                double upMove = high[i] - high[i - 1];
                double downMove = low[i - 1] - low[i];
                double plusMove = upMove > downMove && upMove > 0 ? upMove : 0;
                double minusMove = downMove > upMove && downMove > 0 ? downMove : 0;
                if (i <= period) {
                    range += trueRange;
                    plus += plusMove;
                    minus += minusMove;
                } else {
                    range = range - range / period + trueRange;
                    plus = plus - plus / period + plusMove;
                    minus = minus - minus / period + minusMove;
                }
                if (i < period) {
                    continue;
                }
                double plusIndex = range == 0 ? 0 : 100 * plus / range;
                double minusIndex = range == 0 ? 0 : 100 * minus / range;
                double sum = plusIndex + minusIndex;
                double dx = sum == 0 ? 0 : 100 * Math.abs(plusIndex - minusIndex) / sum;
                if (i < 2 * period - 1) {
                    adx += dx / period;
                } else if (i == 2 * period - 1) {
                    adx += dx / period;
                    result[i] = adx;
                } else {
                    adx = (adx * (period - 1) + dx) / period;
                    result[i] = adx;
                }
            }
            return lines("a", result);
        }
    };

    abstract Map<String, double[]> calculate(double[] parameters, double[] high, double[] low, double[] close);

    private static double[] empty(int length) {
        double[] values = new double[length];
        java.util.Arrays.fill(values, Double.NaN);
        return values;
    }

    private static Map<String, double[]> lines(Object... keysAndValues) {
        Map<String, double[]> lines = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            lines.put((String) keysAndValues[i], (double[]) keysAndValues[i + 1]);
        }
        return lines;
    }

    private static double max(double[] values, int from, int to) {
        double result = values[from];
        for (int i = from + 1; i <= to; i++) {
            result = Math.max(result, values[i]);
        }
        return result;
    }

    private static double min(double[] values, int from, int to) {
        double result = values[from];
        for (int i = from + 1; i <= to; i++) {
            result = Math.min(result, values[i]);
        }
        return result;
    }

    /** NaN wherever the window reaches a NaN value. */
    private static double[] sma(double[] values, int period) {
        double[] result = empty(values.length);
        for (int i = period - 1; i < values.length; i++) {
            double sum = 0;
            for (int j = i - period + 1; j <= i; j++) {
                sum += values[j];
            }
            result[i] = sum / period;
        }
        return result;
    }

    /** Starts at the first run of period defined values, seeded with their simple mean. */
    private static double[] ema(double[] values, int period) {
        double[] seed = sma(values, period);
        double[] result = empty(values.length);
        double factor = 2d / (period + 1);
        for (int i = 0; i < values.length; i++) {
            if (i > 0 && !Double.isNaN(result[i - 1])) {
                result[i] = result[i - 1] + factor * (values[i] - result[i - 1]);
            } else {
                result[i] = seed[i];
            }
        }
        return result;
    }

    private static double[] wma(double[] values, int period) {
        double[] result = empty(values.length);
        double weights = period * (period + 1) / 2d;
        for (int i = period - 1; i < values.length; i++) {
            double sum = 0;
            for (int w = 1; w <= period; w++) {
                sum += w * values[i - period + w];
            }
            result[i] = sum / weights;
        }
        return result;
    }
}

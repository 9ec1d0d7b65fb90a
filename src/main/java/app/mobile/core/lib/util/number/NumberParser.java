package app.mobile.core.lib.util.number;

import mirovel.core.format.number.NumberFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads form field text as numbers, Turkish style ("1.500" is 1500, "12,5" is 12.5). Missing or
 * malformed text reads as 0; whole numbers drop the fraction.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static int parse(CharSequence text) {
        return toInt(text == null ? null : text.toString());
    }

    public static int parseInt(String text) {
        return toInt(text);
    }

    public static int toInt(String text) {
        return (int) toDouble(text);
    }

    public static double parseDouble(String text) {
        return toDouble(text);
    }

    public static double toDouble(String text) {
        double value = NumberFormatter.TradeNumberLocale.TR.parse(text);
        return Double.isNaN(value) ? 0 : value;
    }

    /** "1" and "true" (any case) are true; anything else, null included, is false. */
    public static boolean toBoolean(String text) {
        return text != null && ("1".equals(text.trim()) || "true".equalsIgnoreCase(text.trim()));
    }

    /** Rounds half up to the given number of decimals: round(2.345, 2) is 2.35. */
    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}

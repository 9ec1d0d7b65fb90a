package mirovel.core.format.number;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * A number and the way it is shown, Turkish style: '.' groups thousands and ',' marks decimals,
 * so 1234567.891 with two fraction digits reads "1.234.567,89". Values are rounded half up to
 * the fraction digits (2 unless set), or shown in full when rounding is off. A value that is not
 * a number is shown as "-". Compact form shortens large amounts with B (bin), M (milyon) and
 * MR (milyar): 1250000 reads "1,3M".
 */
public class NumberFormatter {

    private static final int DEFAULT_FRACTION_DIGITS = 2;
    private static final int MAX_UNROUNDED_DIGITS = 10;

    /** How typed or displayed number text is read. */
    public enum TradeNumberLocale {
        TR(',', '.');

        private final char decimalSeparator;
        private final char groupingSeparator;

        TradeNumberLocale(char decimalSeparator, char groupingSeparator) {
            this.decimalSeparator = decimalSeparator;
            this.groupingSeparator = groupingSeparator;
        }

        /**
         * Reads "1.234,56" as 1234.56 and "1.500" as 1500. Without a decimal comma, one point that
         * is not followed by exactly three digits is taken as the decimal point, so "12.5" reads
         * 12.5. Blank or malformed text gives NaN.
         */
        public double parse(String text) {
            if (text == null) {
                return Double.NaN;
            }
            String s = text.trim().replace(" ", "");
            if (s.isEmpty()) {
                return Double.NaN;
            }
            String sign = "";
            if (s.charAt(0) == '-' || s.charAt(0) == '+') {
                sign = s.charAt(0) == '-' ? "-" : "";
                s = s.substring(1);
            }
            String grouping = String.valueOf(groupingSeparator);
            String integerPart;
            String fractionPart = "";
            int decimalIndex = s.lastIndexOf(decimalSeparator);
            if (decimalIndex >= 0) {
                integerPart = s.substring(0, decimalIndex).replace(grouping, "");
                fractionPart = s.substring(decimalIndex + 1);
            } else {
                int groupingIndex = s.indexOf(groupingSeparator);
                boolean single = groupingIndex >= 0 && groupingIndex == s.lastIndexOf(groupingSeparator);
                if (single && s.length() - groupingIndex - 1 != 3) {
                    integerPart = s.substring(0, groupingIndex);
                    fractionPart = s.substring(groupingIndex + 1);
                } else {
                    integerPart = s.replace(grouping, "");
                }
            }
            if (!isDigits(integerPart) || !isDigits(fractionPart) || integerPart.isEmpty() && fractionPart.isEmpty()) {
                return Double.NaN;
            }
            return Double.parseDouble(sign + (integerPart.isEmpty() ? "0" : integerPart) + "." + (fractionPart.isEmpty() ? "0" : fractionPart));
        }

        private static boolean isDigits(String text) {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                    return false;
                }
            }
            return true;
        }

        private DecimalFormatSymbols symbols() {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(decimalSeparator);
            symbols.setGroupingSeparator(groupingSeparator);
            symbols.setMinusSign('-');
            return symbols;
        }
    }

    private double value;
    private int fractionDigits = DEFAULT_FRACTION_DIGITS;
    private boolean groupingUsed = true;
    private boolean rounded = true;
    private boolean compact;
    private RoundingMode roundingMode = RoundingMode.HALF_UP;

    protected NumberFormatter(double value) {
        this.value = value;
    }

    public static NumberFormatter of(double value) {
        return new NumberFormatter(value);
    }

    /** Reads the text as {@link #parse(String)} does. */
    public static NumberFormatter of(String text) {
        return parse(text);
    }

    public static NumberFormatter from(double value) {
        return new NumberFormatter(value);
    }

    public static NumberFormatter forValue(double value) {
        return new NumberFormatter(value);
    }

    public static NumberFormatter valueOf(double value) {
        return new NumberFormatter(value);
    }

    /** Reads typed or displayed Turkish number text; see {@link TradeNumberLocale#parse}. */
    public static NumberFormatter parse(String text) {
        return new NumberFormatter(TradeNumberLocale.TR.parse(text));
    }

    /**
     * Localized text is read as {@link #parse(String)} does; otherwise the text is plain machine
     * form with a '.' decimal point, such as "1234.567". Malformed text gives NaN.
     */
    public static NumberFormatter parse(String text, boolean localized) {
        if (localized) {
            return parse(text);
        }
        double parsed;
        try {
            parsed = text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            parsed = Double.NaN;
        }
        return new NumberFormatter(parsed);
    }

    public double getValue() {
        return value;
    }

    public double doubleValue() {
        return value;
    }

    public double value() {
        return value;
    }

    public double toDouble() {
        return value;
    }

    /** The whole part; NaN gives 0. */
    public int toInt() {
        return (int) value;
    }

    public boolean isNumber() {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /** The value rounded to the fraction digits, without changing this formatter. */
    public double roundedValue() {
        return isNumber() ? BigDecimal.valueOf(value).setScale(fractionDigits, roundingMode).doubleValue() : value;
    }

    /** Rounds the held value to the fraction digits and returns it. */
    public double normalize() {
        value = roundedValue();
        return value;
    }

    public NumberFormatter setFractionDigits(int digits) {
        fractionDigits = Math.max(0, digits);
        return this;
    }

    public NumberFormatter setDecimalPlaces(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setDecimals(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setDigitCount(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setDigits(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setScale(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setPrecision(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setFixedPrecision(int digits) {
        return setFractionDigits(digits);
    }

    public NumberFormatter setGroupingUsed(boolean groupingUsed) {
        this.groupingUsed = groupingUsed;
        return this;
    }

    /** With rounding off every fraction digit of the value is shown. */
    public NumberFormatter setRounded(boolean rounded) {
        this.rounded = rounded;
        return this;
    }

    public NumberFormatter setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    public NumberFormatter setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
        return this;
    }

    public String format() {
        return toString();
    }

    /** A whole amount with grouping, such as "1.234.567", or its compact form. */
    public String toAmountString() {
        if (!isNumber()) {
            return "-";
        }
        if (compact) {
            return compactText();
        }
        return text(BigDecimal.valueOf(value).setScale(0, roundingMode));
    }

    @Override
    public String toString() {
        if (!isNumber()) {
            return "-";
        }
        if (compact) {
            return compactText();
        }
        BigDecimal decimal = BigDecimal.valueOf(value);
        if (rounded) {
            decimal = decimal.setScale(fractionDigits, roundingMode);
        } else {
            decimal = decimal.stripTrailingZeros();
            decimal = decimal.setScale(Math.min(MAX_UNROUNDED_DIGITS, Math.max(0, decimal.scale())), roundingMode);
        }
        return text(decimal);
    }

    private String compactText() {
        double abs = Math.abs(value);
        String suffix = "";
        double scaled = value;
        if (abs >= 1e9) {
            scaled = value / 1e9;
            suffix = "MR";
        } else if (abs >= 1e6) {
            scaled = value / 1e6;
            suffix = "M";
        } else if (abs >= 1e3) {
            scaled = value / 1e3;
            suffix = "B";
        }
        BigDecimal decimal = BigDecimal.valueOf(scaled).setScale(suffix.isEmpty() ? 0 : 1, roundingMode).stripTrailingZeros();
        if (decimal.scale() < 0) {
            decimal = decimal.setScale(0);
        }
        return text(decimal) + suffix;
    }

    private String text(BigDecimal decimal) {
        DecimalFormat format = new DecimalFormat(groupingUsed ? "#,##0" : "0", TradeNumberLocale.TR.symbols());
        format.setMinimumFractionDigits(decimal.scale());
        format.setMaximumFractionDigits(decimal.scale());
        format.setRoundingMode(roundingMode);
        return format.format(decimal);
    }
}

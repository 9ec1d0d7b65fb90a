package com.mirovel.android.core.modulestrade.model.form;

/**
 * Tests on the text value of a form element, as the order forms name them. A value is missing
 * when it is null or blank; flags are set by "1" or "true"; numbers are read as Java number text
 * (the form stores them that way), and a missing or unreadable number counts as zero.
 */
public final class Conditions {

    private Conditions() {
    }

    /**
     * A test on an element's value; the value may be null.
     */
    public interface Condition {
        boolean matches(String value);
    }

    public static Condition isEmpty() {
        return value -> !hasValue(value);
    }

    public static Condition isNotEmpty() {
        return Conditions::hasValue;
    }

    public static Condition isNull() {
        return isEmpty();
    }

    public static Condition isSet() {
        return isNotEmpty();
    }

    public static Condition isUnset() {
        return isEmpty();
    }

    public static Condition isTrue() {
        return value -> hasValue(value) && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
    }

    public static Condition isFalse() {
        return value -> !isTrue().matches(value);
    }

    public static Condition isZero() {
        return value -> number(value) == 0d;
    }

    public static Condition isNotZero() {
        return value -> number(value) != 0d;
    }

    public static Condition isNonZero() {
        return isNotZero();
    }

    public static Condition isEqualTo(String expected) {
        return value -> expected == null ? !hasValue(value) : expected.equals(value);
    }

    public static Condition equalsText(String expected) {
        return isEqualTo(expected);
    }

    /**
     * Equal as numbers, so "10.5" matches "10.50"; a missing or unreadable value matches nothing.
     */
    public static Condition equalsNumber(String expected) {
        return value -> hasValue(value) && hasValue(expected) && !Double.isNaN(parse(value))
                && parse(value) == parse(expected);
    }

    static boolean hasValue(String value) {
        return value != null && !value.trim().isEmpty();
    }

    static double number(String value) {
        double number = parse(value);
        return Double.isNaN(number) ? 0d : number;
    }

    private static double parse(String value) {
        if (!hasValue(value)) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}

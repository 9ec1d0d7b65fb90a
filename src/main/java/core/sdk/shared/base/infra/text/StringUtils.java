package core.sdk.shared.base.infra.text;

import java.util.Locale;

/**
 * Null-safe text checks and small text helpers.
 */
public final class StringUtils {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** True when the text holds at least one non-whitespace character. */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValid(CharSequence text) {
        return hasText(text);
    }

    public static String orDefault(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    /** The text when it is not empty, otherwise the fallback. */
    public static String resolveText(String text, String fallback) {
        return isEmpty(text) ? fallback : text;
    }

    /**
     * Trimmed, inner whitespace runs reduced to one space, lower-cased by Turkish rules, so
     * "  Ana  LİSTE " and "ana liste" give the same result. Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s+", " ").toLowerCase(TURKISH);
    }
}

/*
 * Turns the class's own date patterns into SimpleDateFormat patterns once each, caching the
 * converted strings in a concurrent map. Each call builds a fresh formatter from the cached string
 * with the DateValue locale and zone. Every format and parse goes through dateFormat, so all share
 * the same strict, zone-fixed behaviour. init only warms the cache; a pattern not yet cached is
 * converted on first use.
 */
package app.util.date;

import market.data.android.core.util.date.DateValue;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Formats and parses {@link DateValue}s in the app's zone with Turkish names. Patterns use
 * YYYY/YY year, MM month (MMM, MMMM names), DD day, hh or HH hour (0-23), mm minute, ss second,
 * SSS millisecond, WWWW weekday name (WWW short); other characters are copied. Server dates use
 * the API pattern YYYYMMDD.
 */
public final class DateFormatter {

    private static final String API_PATTERN = "YYYYMMDD";
    private static final String DISPLAY_PATTERN = "DD.MM.YYYY";
    /**
     * Maps a pattern of this class to its converted Java pattern. Only strings are cached; each
     * call gets its own SimpleDateFormat, which is not thread-safe.
     */
    private static final Map<String, String> javaPatterns = new ConcurrentHashMap<>();

    private DateFormatter() {
    }

    /** Prepares the pattern cache with the API and display patterns. */
    public static void init() {
        // Clearing first drops conversions cached by earlier calls before the two standard
        // patterns are converted again.
        javaPatterns.clear();
        javaPattern(API_PATTERN);
        javaPattern(DISPLAY_PATTERN);
    }

    public static DateValue now() {
        return new DateValue(System.currentTimeMillis());
    }

    public static DateValue today() {
        return now().getStartOfDay();
    }

    public static DateValue fromTimestamp(long millis) {
        return new DateValue(millis);
    }

    public static DateValue fromDate(Date date) {
        return date == null ? null : new DateValue(date.getTime());
    }

    public static Date toDate(DateValue value) {
        return value == null ? null : new Date(value.getTime());
    }

    public static String format(DateValue value) {
        return format(value, API_PATTERN);
    }

    public static String toApiString(DateValue value) {
        return format(value, API_PATTERN);
    }

    /** Empty text for a missing date. */
    public static String format(DateValue value, String pattern) {
        if (value == null) {
            return "";
        }
        return dateFormat(pattern).format(new Date(value.getTime()));
    }

    public static DateValue parse(String text) {
        return parse(text, API_PATTERN);
    }

    /** Null when the text is missing or does not match the whole pattern as a real date. */
    public static DateValue parse(String text, String pattern) {
        if (text == null || text.trim().isEmpty() || pattern == null || pattern.isEmpty()) {
            return null;
        }
        String trimmed = text.trim();
        ParsePosition position = new ParsePosition(0);
        Date date = dateFormat(pattern).parse(trimmed, position);
        // Non-lenient parsing rejects impossible dates such as a day past the month's end. The
        // index check rejects text with trailing characters, such as YYYYMMDD text followed by
        // extra digits.
        if (date == null || position.getIndex() != trimmed.length()) {
            return null;
        }
        return new DateValue(date.getTime());
    }

    private static SimpleDateFormat dateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(javaPattern(pattern), DateValue.LOCALE);
        format.setTimeZone(DateValue.TIME_ZONE);
        format.setLenient(false);
        return format;
    }

    private static String javaPattern(String pattern) {
        return javaPatterns.computeIfAbsent(pattern, DateFormatter::toJavaPattern);
    }

    private static String toJavaPattern(String pattern) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int end = i;
            // Takes the whole run of one repeated character, so YYYY is handled as one piece and
            // count is its length.
            while (end < pattern.length() && pattern.charAt(end) == c) {
                end++;
            }
            int count = end - i;
            String run = pattern.substring(i, end);
            switch (c) {
                case 'Y':
                    // For example, DD.MM.YYYY becomes dd.MM.yyyy and YYYYMMDD becomes yyyyMMdd.
                    out.append(run.replace('Y', 'y'));
                    break;
                case 'D':
                    out.append(run.replace('D', 'd'));
                    break;
                case 'h':
                case 'H':
                    // Both hour letters map to H, so hh is also a 0-23 hour.
                    out.append(run.replace(c, 'H'));
                    break;
                case 'M':
                case 'm':
                case 's':
                case 'S':
                    out.append(run);
                    break;
                case 'W':
                    // Four or more W give the full weekday name; fewer give the short one.
                    out.append(count >= 4 ? "EEEE" : "EEE");
                    break;
                case '\'':
                    // A quote in the pattern is doubled, which SimpleDateFormat reads as a literal
                    // quote.
                    out.append(run.replace("'", "''"));
                    break;
                default:
                    if (Character.isLetter(c)) {
                        // Any other run of letters is quoted, so SimpleDateFormat prints it as
                        // text instead of reading it as a field.
                        out.append('\'').append(run).append('\'');
                    } else {
                        out.append(run);
                    }
            }
            i = end;
        }
        return out.toString();
    }
}

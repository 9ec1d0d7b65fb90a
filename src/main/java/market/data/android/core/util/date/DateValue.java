package market.data.android.core.util.date;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.date.DateFormatter;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An instant read as a calendar date and time in the app's zone ({@link #TIME_ZONE}, Istanbul).
 * Months are one-based, days of the week follow Calendar (1 = Sunday ... 7 = Saturday). Values
 * never change; every calculation returns a new value.
 */
public class DateValue implements Parcelable, Comparable<DateValue> {

    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Europe/Istanbul");
    public static final Locale LOCALE = new Locale("tr", "TR");
    /** Zone of the app's dates, for {@link #toMillis}. */
    public static final TimeZone DEFAULT = TIME_ZONE;
    /** Zone of the device, for {@link #toMillis}. */
    public static final TimeZone LOCAL = TimeZone.getDefault();
    /** Start of the day the app was started on. */
    public static final DateValue TODAY = new DateValue(System.currentTimeMillis()).getStartOfDay();

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final int CLOSE_HOUR = 18;

    /** What a month step does with a day the target month lacks (31 January plus one month). */
    public enum DayOverflow {
        /** Moves on to the first day of the following month: 31 January + 1 month = 1 March. */
        FirstDay,
        /** Stays on the last day of the target month: 31 March - 1 month = 28/29 February. */
        LastDay
    }

    public static final Creator<DateValue> CREATOR = new Creator<DateValue>() {
        @Override
        public DateValue createFromParcel(Parcel in) {
            return new DateValue(in.readLong());
        }

        @Override
        public DateValue[] newArray(int size) {
            return new DateValue[size];
        }
    };

    private final long time;

    public DateValue(long time) {
        this.time = time;
    }

    public DateValue(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance(TIME_ZONE, LOCALE);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        this.time = calendar.getTimeInMillis();
    }

    public static DateValue toDate(double millis) {
        return new DateValue((long) millis);
    }

    private Calendar calendar() {
        Calendar calendar = Calendar.getInstance(TIME_ZONE, LOCALE);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public long getTime() {
        return time;
    }

    public int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar().get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    public Integer getDayOfWeek() {
        return calendar().get(Calendar.DAY_OF_WEEK);
    }

    public Integer getWeekDay() {
        return getDayOfWeek();
    }

    /** Days since 1 January 1970 in the app's zone; equal for every instant of one day. */
    public long getDayNumber() {
        return Math.floorDiv(time + TIME_ZONE.getOffset(time), DAY_MILLIS);
    }

    /** The day number ({@link #getDayNumber}) as an object, e.g. for grouping rows by day. */
    public Long getDayIndex() {
        return getDayNumber();
    }

    public DateValue getStartOfDay() {
        return atTime(0);
    }

    /** The same day at the market close hour, 18:00. */
    public DateValue withCloseHour() {
        return atTime(CLOSE_HOUR);
    }

    private DateValue atTime(int hour) {
        Calendar calendar = calendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new DateValue(calendar.getTimeInMillis());
    }

    /** The calendar day of this value, that is its start of day. */
    public DateValue toCalendar() {
        return getStartOfDay();
    }

    /** This value with its time of day. */
    public DateValue toDateTime() {
        return this;
    }

    /**
     * Years and months are added first; when the day does not exist in the month reached, the
     * overflow rule decides. Days and the time parts follow.
     */
    public DateValue plus(int years, int months, int days, int hours, int minutes, int seconds, int milliseconds, DayOverflow overflow) {
        Calendar calendar = calendar();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day <= lastDay) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        } else if (overflow == DayOverflow.FirstDay) {
            calendar.add(Calendar.MONTH, 1);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, lastDay);
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        calendar.add(Calendar.MINUTE, minutes);
        calendar.add(Calendar.SECOND, seconds);
        calendar.add(Calendar.MILLISECOND, milliseconds);
        return new DateValue(calendar.getTimeInMillis());
    }

    public DateValue plusDays(int days) {
        return plus(0, 0, days, 0, 0, 0, 0, DayOverflow.LastDay);
    }

    public DateValue minusDays(int days) {
        return plusDays(-days);
    }

    public DateValue minusMonths(int months) {
        return plus(0, -months, 0, 0, 0, 0, 0, DayOverflow.LastDay);
    }

    /** Calendar days from this value to the other; negative when the other is earlier. */
    public int daysBetween(DateValue other) {
        return (int) (other.getDayNumber() - getDayNumber());
    }

    /** Calendar days between the two values, whichever comes first. */
    public int getDayDifference(DateValue other) {
        return Math.abs(daysBetween(other));
    }

    public boolean isAfter(DateValue other) {
        return time > other.time;
    }

    public boolean isBefore(DateValue other) {
        return time < other.time;
    }

    /** The instant showing this value's date and clock time in the given zone. */
    public long toMillis(TimeZone zone) {
        Calendar source = calendar();
        Calendar target = Calendar.getInstance(zone, LOCALE);
        target.clear();
        target.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH),
                source.get(Calendar.HOUR_OF_DAY), source.get(Calendar.MINUTE), source.get(Calendar.SECOND));
        target.set(Calendar.MILLISECOND, source.get(Calendar.MILLISECOND));
        return target.getTimeInMillis();
    }

    public String format(String pattern) {
        return DateFormatter.format(this, pattern);
    }

    @Override
    public int compareTo(DateValue other) {
        return Long.compare(time, other.time);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateValue && ((DateValue) other).time == time;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(time);
    }

    @Override
    public String toString() {
        return format("DD.MM.YYYY hh:mm:ss");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
    }
}

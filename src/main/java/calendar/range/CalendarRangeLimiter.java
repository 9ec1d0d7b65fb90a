/*
 * Decides which days a date picker may offer. When a set of selected days is present, only those
 * days are selectable. Otherwise days are bounded by optional min and max dates, a default year
 * range of 1900 to 2100, and a set of disabled days. Selected days are kept midnight-trimmed in a
 * sorted set, so its first and last give the visible span and its neighbours give snap targets.
 * The picker calls isOutOfRange for each day and setToNearestDate to snap a chosen day. The whole
 * state is written to and read back from a Parcel in one fixed field order.
 */
package calendar.range;

import android.os.Parcel;

import com.wdullaer.materialdatetimepicker.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerController;
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter;

import market.data.android.core.util.date.DateValue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.TreeSet;

public class CalendarRangeLimiter implements DateRangeLimiter {

  /**
   * Rebuilds a limiter through the Parcel constructor, which must read fields in the same order
   * writeToParcel writes them.
   */
  public static final Creator<CalendarRangeLimiter> CREATOR
      = new Creator<CalendarRangeLimiter>() {
    @Override
    public CalendarRangeLimiter createFromParcel(Parcel in) {
      return new CalendarRangeLimiter(in);
    }

    @Override
    public CalendarRangeLimiter[] newArray(int size) {
      return new CalendarRangeLimiter[size];
    }
  };

  private int minYear = 1900;
  private int maxYear = 2100;

  /**
   * Ordered by Calendar's natural time order, so first() is the earliest and last() the latest
   * selected day; contains() matches only the exact instant, which is why days are trimmed to
   * midnight before lookups.
   */
  private TreeSet<Calendar> selectedDates = new TreeSet<>();
  private HashSet<Calendar> disabledDates = new HashSet<>();

  private Calendar minDate, maxDate;

  /**
   * Not written to the Parcel; while it is null, fallback dates and snapped results use the
   * default time zone.
   */
  private transient DatePickerController controller;

  /**
   * The array's own Calendar objects are trimmed and stored, not copies, so later changes to them
   * by the caller also change the set.
   */
  public CalendarRangeLimiter(Calendar[] selectedDates) {
    addDates(selectedDates);
  }

  private boolean isAfterMax(final Calendar day) {
    // A day is after the max when it is past maxDate (if set) or its year exceeds maxYear; with
    // the default maxYear, any day in 2101 counts even when maxDate is null.
    return (maxDate != null && day.after(maxDate)) || day.get(Calendar.YEAR) > maxYear;
  }

  private boolean isBeforeMin(final Calendar day) {
    return (minDate != null && day.before(minDate)) || day.get(Calendar.YEAR) < minYear;
  }

  private boolean isDisabled(final Calendar day) {
    // The disabled lookup uses the midnight-trimmed day, so it only matches disabled entries that
    // are themselves at midnight.
    return disabledDates.contains(Utils.trimToMidnight(day)) || isBeforeMin(day) || isAfterMax(day);
  }

  private boolean isUnavailable(final Calendar day) {
    // Trimming first makes the min/max comparisons below also compare midnight values.
    Utils.trimToMidnight(day);
    return isDisabled(day) || !isSelectable(day);
  }

  private boolean isSelectable(final Calendar day) {
    // An empty selected set means there is no whitelist, so every day passes this check.
    return selectedDates.isEmpty() || selectedDates.contains(Utils.trimToMidnight(day));
  }

  @Override
  public Calendar getEndDate() {
    if (!selectedDates.isEmpty()) {
      return (Calendar) selectedDates.last().clone();
    } else if (maxDate != null) {
      return (Calendar) maxDate.clone();
    } else {
      // Fallback is 31 December of maxYear in the controller's zone, or the default zone; the time
      // of day stays at the current clock time.
      final Calendar output = Calendar.getInstance(controller == null ? TimeZone.getDefault() : controller.getTimeZone());
      output.set(Calendar.YEAR, maxYear);
      output.set(Calendar.DAY_OF_MONTH, 31);
      output.set(Calendar.MONTH, Calendar.DECEMBER);
      return output;
    }
  }

  @Override
  public int getMaxYear() {
    // Without selected days, the earlier of maxDate's year and maxYear wins: a maxDate in 2030
    // gives 2030, and one in 2200 gives 2100.
    if (!selectedDates.isEmpty()) {
      return selectedDates.last().get(Calendar.YEAR);
    } else if (maxDate != null && maxDate.get(Calendar.YEAR) < maxYear) {
      return maxDate.get(Calendar.YEAR);
    } else {
      return maxYear;
    }
  }

  @Override
  public int getMinYear() {
    if (!selectedDates.isEmpty()) {
      return selectedDates.first().get(Calendar.YEAR);
    } else if (minDate != null && minDate.get(Calendar.YEAR) > minYear) {
      return minDate.get(Calendar.YEAR);
    } else {
      return minYear;
    }
  }

  @Override
  public Calendar getStartDate() {
    if (!selectedDates.isEmpty()) {
      return (Calendar) selectedDates.first().clone();
    } else if (minDate != null) {
      return (Calendar) minDate.clone();
    } else {
      // Fallback is 1 January of minYear; the time of day stays at the current clock time.
      final Calendar output = Calendar.getInstance(controller == null ? TimeZone.getDefault() : controller.getTimeZone());
      output.set(Calendar.YEAR, minYear);
      output.set(Calendar.DAY_OF_MONTH, 1);
      output.set(Calendar.MONTH, Calendar.JANUARY);
      return output;
    }
  }

  /**
   * Adds to any existing days; two inputs that trim to the same midnight collapse into one entry.
   */
  void addDates(Calendar[] selectedDates) {
    for (final Calendar c : selectedDates) {
      Utils.trimToMidnight(c);
    }
    this.selectedDates.addAll(Arrays.asList(selectedDates));
  }

  @Override
  public boolean isOutOfRange(int year, int month, int day) {
    // The day is built in DateValue.TIME_ZONE, not the controller's zone; isUnavailable then trims
    // its time to midnight.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeZone(DateValue.TIME_ZONE);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    return isUnavailable(calendar);
  }

  /**
   * If the given date is within the range of selectable dates (based on restrictions previously put
   * in to this picker) it is returned unchanged. If it falls outside this range, this function
   * returns the nearest selectable date. If there is a set of selectable dates, it will return the
   * one closest to the provided date.
   */

  @Override
  public Calendar setToNearestDate(Calendar day) {
    if (!selectedDates.isEmpty()) {
      Calendar result = null;

      // ceiling gives the first selected day at or after day, lower the last one strictly before
      // it, so an exact match always comes back as ceil.
      Calendar ceil = selectedDates.ceiling(day);
      Calendar floor = selectedDates.lower(day);

      if (ceil == null && floor != null) {
        result = floor;
      } else if (floor == null && ceil != null) {
        result = ceil;
      }

      // Both neighbours exist, so the closer one wins and a tie goes to ceil: with selected days
      // on the 10th and 14th, the 12th at midnight is 2 days from each and gives the 14th, while
      // the 11th gives the 10th.
      if (result == null && ceil != null) {
        long toCeil = Math.abs(ceil.getTimeInMillis() - day.getTimeInMillis());
        long toFloor = Math.abs(day.getTimeInMillis() - floor.getTimeInMillis());
        if (toFloor < toCeil) {
          return (Calendar) floor.clone();
        } else {
          return (Calendar) ceil.clone();
        }
      } else {
        if (result == null) {
          result = day;
        }
        final Calendar output = (Calendar) result.clone();
        // The clone gets the controller's time zone, or the default one when no controller is set.
        output.setTimeZone(controller == null ? TimeZone.getDefault() : controller.getTimeZone());
        return output;
      }
    } else if (!disabledDates.isEmpty()) {
      // Starts from the start date when day is before the min and from the end date when it is
      // after the max. Then one copy walks forward and the other backward, one day per step, until
      // either is enabled; the backward copy is preferred. Example: 5th and 6th disabled, 4th
      // enabled: after one step the copies sit on the 6th and the 4th, so the 4th is returned.
      final Calendar timePickerDate = isBeforeMin(day) ? getStartDate() : (Calendar) day.clone();
      final Calendar timePickerCeil = isAfterMax(day) ? getEndDate() : (Calendar) day.clone();
      while (isDisabled(timePickerDate) && isDisabled(timePickerCeil)) {
        timePickerDate.add(Calendar.DAY_OF_MONTH, 1);
        timePickerCeil.add(Calendar.DAY_OF_MONTH, -1);
      }
      if (!isDisabled(timePickerCeil)) {
        return timePickerCeil;
      } else if (!isDisabled(timePickerDate)) {
        return timePickerDate;
      }
    }
    // Clamping only applies when the matching date is set; a day outside the year bounds with a
    // null minDate or maxDate is returned unchanged.
    if (minDate != null && isBeforeMin(day)) {
      return (Calendar) minDate.clone();
    }
    if (maxDate != null && isAfterMax(day)) {
      return (Calendar) maxDate.clone();
    }
    return day;
  }

  @Override
  public int describeContents() {

    // No file descriptors or other special objects are written to the Parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (years, min, max, selected, disabled) is the order the Parcel constructor
    // reads back.
    dest.writeInt(minYear);
    dest.writeInt(maxYear);
    dest.writeSerializable(minDate);
    dest.writeSerializable(maxDate);
    dest.writeSerializable(selectedDates);
    dest.writeSerializable(disabledDates);
  }

  public CalendarRangeLimiter(Parcel source) {
    minYear = source.readInt();
    maxYear = source.readInt();
    minDate = (Calendar) source.readSerializable();
    maxDate = (Calendar) source.readSerializable();
    // The raw casts trust that the Parcel holds the collection types written by writeToParcel.
    selectedDates = (TreeSet) source.readSerializable();
    disabledDates = (HashSet) source.readSerializable();

  }

}

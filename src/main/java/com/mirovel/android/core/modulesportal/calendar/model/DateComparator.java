package com.mirovel.android.core.modulesportal.calendar.model;

import java.util.Comparator;

/**
 * An order of calendar events by their dates, as the given comparison defines it.
 */
public class DateComparator implements Comparator<CalendarEntity> {

    private final Comparator<CalendarEntity> comparison;

    public DateComparator(Comparator<CalendarEntity> comparison) {
        this.comparison = comparison;
    }

    @Override
    public int compare(CalendarEntity first, CalendarEntity second) {
        return comparison.compare(first, second);
    }
}

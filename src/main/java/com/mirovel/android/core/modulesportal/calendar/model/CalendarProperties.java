package com.mirovel.android.core.modulesportal.calendar.model;

import market.data.android.core.util.date.DateValue;

/**
 * The days a calendar load covers, from and to inclusive.
 */
public class CalendarProperties {

    private final DateValue from;
    private final DateValue to;

    public CalendarProperties(DateValue from, DateValue to) {
        this.from = from;
        this.to = to;
    }

    public DateValue getFrom() {
        return from;
    }

    public DateValue getTo() {
        return to;
    }
}

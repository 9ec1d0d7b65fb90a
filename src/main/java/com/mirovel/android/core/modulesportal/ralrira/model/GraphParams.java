package com.mirovel.android.core.modulesportal.ralrira.model;

import java.util.ArrayList;
import java.util.List;

import app.util.date.DateFormatter;
import market.data.android.core.feature.chart.model.Period;
import market.data.android.core.util.date.DateValue;

/**
 * What a symbol chart asks the historical service for: the bar period, either the last bars or
 * the bars between two days, the minutes the data is delayed by ("" for real time) and the
 * price fields of each bar.
 */
public class GraphParams {

    /**
     * Whether the last bars or those of a range of days are asked for.
     */
    public enum Type {
        LAST,
        FROM_TO
    }

    private Type type = Type.LAST;
    private Period period;
    private int last;
    private String from = "";
    private String to = "";
    private String delay = "";
    private final List<String> fields = new ArrayList<>();

    public GraphParams(Period period, int last, List<String> fields) {
        this.period = period;
        this.last = last;
        this.fields.addAll(fields);
    }

    public Type getType() {
        return type;
    }

    public Period getPeriod() {
        return period;
    }

    public int getLast() {
        return last;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getDelay() {
        return delay;
    }

    public List<String> getFields() {
        return fields;
    }

    /**
     * The minutes the licence delays the data by; empty for real time.
     */
    public void setDelay(String delay) {
        this.delay = delay == null ? "" : delay;
    }

    public void setLast(Period period, int last) {
        this.type = Type.LAST;
        this.period = period;
        this.last = last;
    }

    public void setRange(Period period, DateValue from, DateValue to) {
        this.type = Type.FROM_TO;
        this.period = period;
        this.from = DateFormatter.format(from);
        this.to = DateFormatter.format(to);
    }
}

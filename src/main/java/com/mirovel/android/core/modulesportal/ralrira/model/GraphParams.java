package com.mirovel.android.core.modulesportal.ralrira.model;

import java.util.ArrayList;
import java.util.List;

import market.data.android.core.feature.chart.model.Period;

/**
 * What a symbol chart asks the historical service for: the bar period, the last bars (the type
 * that asks for the bars between two days has no range here), the minutes the data is delayed
 * by ("" for real time) and the price fields of each bar.
 */
public class GraphParams {

    /**
     * Whether the last bars or those of a range of days are asked for.
     */
    public enum Type {
        LAST,
        FROM_TO
    }

    private final Type type = Type.LAST;
    private final Period period;
    private final int last;
    private final String from = "";
    private final String to = "";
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
}

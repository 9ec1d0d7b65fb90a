package com.mirovel.android.core.modulesportal.ralrira.model;

import org.json.JSONException;
import org.json.JSONObject;

import market.data.android.core.util.date.DateValue;

/**
 * One point of a symbol's line chart: the start of a bar and its closing price.
 */
public class ChartPoint {

    private final DateValue date;
    private final double value;

    public ChartPoint(DateValue date, double value) {
        this.date = date;
        this.value = value;
    }

    /**
     * Reads a bar of the historical service, {"d":millis,"c":close,...}.
     */
    public static ChartPoint fromJson(JSONObject json) throws JSONException {
        return new ChartPoint(new DateValue(json.getLong("d")), json.getDouble("c"));
    }

    public DateValue getDate() {
        return date;
    }

    public double getValue() {
        return value;
    }
}

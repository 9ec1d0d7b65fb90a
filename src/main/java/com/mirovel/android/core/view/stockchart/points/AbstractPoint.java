/*
 * Keeps a point's values in an array with an id, a date and a visibility flag. getMin and getMax
 * scan every value; Area.updateRanges uses them to fit vertical ranges, skipping points marked
 * invisible, and takes the last value of a series' final point through getValueAt and
 * getValueCount.
 */
package com.mirovel.android.core.view.stockchart.points;

import java.util.Date;

/**
 * A point of a series: its values, an ID (used as its label), its date and whether it is drawn.
 */
public abstract class AbstractPoint {

    private final double[] values;
    private Object id;
    private Date date;
    private boolean visible = true;

    /**
     * Stores the array itself, so an array passed in explicitly still reflects the caller's later
     * writes.
     */
    protected AbstractPoint(double... values) {
        this.values = values;
    }

    public double getValueAt(int index) {
        return values[index];
    }

    public int getValueCount() {
        return values.length;
    }

    /**
     * Seeded with the first value, so a point with no values throws here and in getMin; one NaN
     * value makes the result NaN.
     */
    public double getMax() {
        double max = values[0];
        for (double value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    public double getMin() {
        double min = values[0];
        for (double value : values) {
            min = Math.min(min, value);
        }
        return min;
    }

    public Object getID() {
        return id;
    }

    /**
     * Setters return the point so calls can be chained.
     */
    public AbstractPoint setID(Object id) {
        this.id = id;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public AbstractPoint setDate(Date date) {
        this.date = date;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public AbstractPoint setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}

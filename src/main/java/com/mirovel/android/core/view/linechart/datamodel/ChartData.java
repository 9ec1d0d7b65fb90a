package com.mirovel.android.core.view.linechart.datamodel;

/**
 * One point of a line chart: x is a time in milliseconds, y the value at that time.
 */
public class ChartData {

    private final double x;
    private final double y;

    public ChartData(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

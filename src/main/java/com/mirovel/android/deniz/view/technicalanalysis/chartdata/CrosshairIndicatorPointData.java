/*
 * One line's reading at the crosshair: its name, colour, value and an int set through
 * setDigitCount and read by getLineWidth.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

public class CrosshairIndicatorPointData {

    private String name;
    private int color;
    private int lineWidth;
    private double value;

    public int getColor() {
        return color;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Stores the argument in lineWidth, read back by getLineWidth, and returns this for chaining,
     * unlike the other setters.
     */
    public CrosshairIndicatorPointData setDigitCount(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // lineWidth is left out of the printed form.
        return "CrosshairIndicatorPointData{" +
                "name='" + name + '\'' +
                ", color=" + color +
                ", value=" + value +
                '}';
    }
}

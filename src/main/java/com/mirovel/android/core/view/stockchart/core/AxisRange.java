package com.mirovel.android.core.view.stockchart.core;

/**
 * The value range of an axis and the part of it in view. An auto range takes its bounds from the
 * data at each draw; the view can be moved and zoomed within them when allowed, its length kept
 * between the minimum and maximum view length (NaN for no limit).
 */
public class AxisRange {

    private boolean auto = true;
    private boolean movable;
    private boolean zoomable;
    private double maxViewLength = Double.NaN;
    private double minViewLength = Double.NaN;
    private double min = Double.NaN;
    private double max = Double.NaN;
    private double viewMin = Double.NaN;
    private double viewMax = Double.NaN;

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setMaxMinViewLength(double maxViewLength, double minViewLength) {
        this.maxViewLength = maxViewLength;
        this.minViewLength = minViewLength;
    }

    /**
     * Forgets the bounds taken from earlier data and the view, so the next data is shown whole.
     */
    public void resetAutoValues() {
        min = Double.NaN;
        max = Double.NaN;
        viewMin = Double.NaN;
        viewMax = Double.NaN;
    }

    /**
     * Sets the bounds; a view that no longer fits them is fitted again.
     */
    public void setMinMax(double min, double max) {
        this.min = min;
        this.max = max;
        fitView();
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getViewMin() {
        return Double.isNaN(viewMin) ? min : viewMin;
    }

    public double getViewMax() {
        return Double.isNaN(viewMax) ? max : viewMax;
    }

    /**
     * Shifts the view by delta value units, staying within the bounds.
     */
    public void move(double delta) {
        if (!movable || Double.isNaN(min)) {
            return;
        }
        double length = getViewMax() - getViewMin();
        double start = Math.max(min, Math.min(max - length, getViewMin() + delta));
        viewMin = start;
        viewMax = start + length;
    }

    /**
     * Scales the view length by factor, keeping the value at focus where it is on screen.
     */
    public void zoom(double factor, double focus) {
        if (!zoomable || Double.isNaN(min)) {
            return;
        }
        double start = getViewMin();
        double length = getViewMax() - start;
        double newLength = limitLength(length * factor);
        double newStart = focus - (focus - start) * newLength / length;
        viewMin = newStart;
        viewMax = newStart + newLength;
        fitView();
    }

    private double limitLength(double length) {
        if (!Double.isNaN(maxViewLength)) {
            length = Math.min(length, maxViewLength);
        }
        if (!Double.isNaN(minViewLength)) {
            length = Math.max(length, minViewLength);
        }
        return Math.min(length, max - min);
    }

    private void fitView() {
        if (Double.isNaN(min) || Double.isNaN(max)) {
            return;
        }
        double length = limitLength(Double.isNaN(viewMin) ? max - min : viewMax - viewMin);
        double end = Double.isNaN(viewMax) ? max : Math.min(max, Math.max(min + length, viewMax));
        viewMax = end;
        viewMin = end - length;
    }
}

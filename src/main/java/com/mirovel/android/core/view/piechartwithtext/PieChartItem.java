package com.mirovel.android.core.view.piechartwithtext;

/**
 * One slice: its colour and value provider, and the angles (in degrees, clockwise from three
 * o'clock) the chart gave it.
 */
public class PieChartItem<T> {

    public float startAngle;
    public float sweepAngle;
    private final int color;
    private final PieChartValueProvider<T> provider;

    public PieChartItem(int color, PieChartValueProvider<T> provider) {
        this.color = color;
        this.provider = provider;
    }

    public int getColor() {
        return color;
    }

    public T getValue() {
        return provider.getValue();
    }

    public float getPieValue() {
        return provider.getPieValue();
    }

    public String getText() {
        return provider.getText();
    }
}

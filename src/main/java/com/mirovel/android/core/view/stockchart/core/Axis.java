package com.mirovel.android.core.view.stockchart.core;

import java.util.Locale;

/**
 * One side of an area: a band of the given size holding value labels, at linesCount evenly spaced
 * positions of its range. A vertical axis can also mark the largest and smallest value in view
 * and the last value of its first series.
 */
public class Axis {

    public enum Side {
        LEFT, RIGHT, TOP, BOTTOM;

        public boolean isHorizontal() {
            return this == TOP || this == BOTTOM;
        }
    }

    public interface ILabelFormatProvider {
        /**
         * The label for the value, or null for none.
         */
        String getAxisLabel(Axis axis, double value);
    }

    private final Area parent;
    private final Side side;
    private final AxisRange axisRange = new AxisRange();
    private final Appearance appearance = new Appearance();
    private float size;
    private int linesCount = 3;
    private boolean drawMaxMin;
    private boolean drawLastValue;
    private boolean drawMaxMinLine;
    private ILabelFormatProvider labelFormatProvider;

    Axis(Area parent, Side side) {
        this.parent = parent;
        this.side = side;
    }

    public Area getParent() {
        return parent;
    }

    public Side getSide() {
        return side;
    }

    /**
     * A horizontal axis uses the chart's global range for its side when one is enabled.
     */
    public AxisRange getAxisRange() {
        AxisRange global = side.isHorizontal() ? parent.getChart().getGlobalAxisRange(side) : null;
        return global != null ? global : axisRange;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }

    public void setLinesCount(int linesCount) {
        this.linesCount = linesCount;
    }

    public void setDrawMaxMin(boolean drawMaxMin) {
        this.drawMaxMin = drawMaxMin;
    }

    public boolean isDrawMaxMin() {
        return drawMaxMin;
    }

    public void setDrawLastValue(boolean drawLastValue) {
        this.drawLastValue = drawLastValue;
    }

    public boolean isDrawLastValue() {
        return drawLastValue;
    }

    public void setDrawMaxMinLine(boolean drawMaxMinLine) {
        this.drawMaxMinLine = drawMaxMinLine;
    }

    public boolean isDrawMaxMinLine() {
        return drawMaxMinLine;
    }

    public void setLabelFormatProvider(ILabelFormatProvider labelFormatProvider) {
        this.labelFormatProvider = labelFormatProvider;
    }

    public String getLabel(double value) {
        if (labelFormatProvider != null) {
            return labelFormatProvider.getAxisLabel(this, value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The label positions: linesCount values spread evenly inside the range in view, none at its
     * ends.
     */
    double[] getLinePositions() {
        AxisRange range = getAxisRange();
        double start = range.getViewMin();
        double length = range.getViewMax() - start;
        if (linesCount <= 0 || Double.isNaN(length)) {
            return new double[0];
        }
        double[] positions = new double[linesCount];
        for (int i = 0; i < linesCount; i++) {
            positions[i] = start + length * (i + 1) / (linesCount + 1);
        }
        return positions;
    }
}

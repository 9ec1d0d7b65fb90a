/*
 * Holds one horizontal band of the stock chart and maps its data onto pixels. layout sets the area
 * and plot rectangles, and updateRanges fits the auto ranges and stores the point window in view
 * and the per-axis extremes. The converters then map x values (point indices) through the bottom
 * axis range, and y values through a given axis's range, onto the plot rectangle. draw reads the
 * window and extremes that updateRanges stored, so updateRanges must run first; draw then paints
 * fills, grid, clipped series, max/min lines, stickers, outlines and labels in that order.
 */
package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.core.view.stockchart.points.AbstractPoint;
import com.mirovel.android.core.view.stockchart.series.SeriesBase;
import com.mirovel.android.core.view.stockchart.stickers.AbstractSticker;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A horizontal band of the chart: four axes around a plot holding series and stickers. Point i of
 * every series sits at x value i; the bottom axis range says which x values are in view, and each
 * vertical axis (or virtual axis) an auto range fitted to the values in view of its series.
 */
public class Area {

    public static final int MAIN_AXIS = 0;
    /**
     * Fraction of a vertical span added below and above it in updateRanges, so a span of 20 gets 1
     * unit on each side.
     */
    private static final double RANGE_MARGIN = 0.05;

    private final StockChartView chart;
    private final Appearance appearance = new Appearance();
    private final Plot plot = new Plot();
    private final Map<Axis.Side, Axis> axes = new EnumMap<>(Axis.Side.class);
    /**
     * Keyed by the ids addVirtualAxis returns; these axes are not in the axes map, so layout,
     * grid, labels and max/min lines never use them.
     */
    private final Map<Integer, Axis> virtualAxes = new HashMap<>();
    /**
     * The two grid axes only lend their outline appearance; the grid positions come from the
     * bottom axis and the axis of horizontalGridAxisSide.
     */
    private final Axis verticalGridAxis;
    private final Axis horizontalGridAxis;
    private final List<SeriesBase> series = new ArrayList<>();
    private final List<AbstractSticker> stickers = new ArrayList<>();
    /**
     * Set by updateRanges: for each axis with a visible point in view, {min, max, last value}, the
     * last slot NaN until filled; a missing entry means no data for that axis when drawing.
     */
    private final Map<Axis, double[]> extremes = new HashMap<>();
    private final RectF bounds = new RectF();
    private String name;
    private boolean autoHeight = true;
    private float heightInPercents;
    private Axis.Side horizontalGridAxisSide = Axis.Side.LEFT;
    /**
     * Only grows, so a removed id is never handed out again.
     */
    private int lastVirtualId;
    /**
     * Inclusive window of point indices in view; lastIndex -1 against firstIndex 0 leaves it empty
     * until updateRanges runs.
     */
    private int firstIndex;
    private int lastIndex = -1;

    public Area(StockChartView chart) {
        this.chart = chart;
        // Sizes are in dp scaled by density: on a density-2 screen the left band is 96 px, the
        // bottom 40 px and the fonts 20 px; top and right stay 0.
        float density = chart.getResources().getDisplayMetrics().density;
        for (Axis.Side side : Axis.Side.values()) {
            Axis axis = new Axis(this, side);
            axis.getAppearance().getFont().setSize(10 * density);
            axes.put(side, axis);
        }
        axes.get(Axis.Side.LEFT).setSize(48 * density);
        axes.get(Axis.Side.BOTTOM).setSize(20 * density);
        verticalGridAxis = new Axis(this, Axis.Side.BOTTOM);
        horizontalGridAxis = new Axis(this, Axis.Side.LEFT);
        verticalGridAxis.getAppearance().setOutlineColor(Color.LTGRAY);
        horizontalGridAxis.getAppearance().setOutlineColor(Color.LTGRAY);
    }

    public StockChartView getChart() {
        return chart;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAutoHeight() {
        return autoHeight;
    }

    /**
     * Areas with auto height share what the others leave of the chart's height.
     */
    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    public float getHeightInPercents() {
        return heightInPercents;
    }

    /**
     * The share of the chart's height, as a fraction (0.8) or a percentage (80).
     */
    public void setHeightInPercents(float heightInPercents) {
        this.heightInPercents = heightInPercents;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public Plot getPlot() {
        return plot;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Axis getLeftAxis() {
        return axes.get(Axis.Side.LEFT);
    }

    public Axis getRightAxis() {
        return axes.get(Axis.Side.RIGHT);
    }

    public Axis getTopAxis() {
        return axes.get(Axis.Side.TOP);
    }

    public Axis getBottomAxis() {
        return axes.get(Axis.Side.BOTTOM);
    }

    public Axis getAxis(Axis.Side side) {
        return axes.get(side);
    }

    /**
     * The main axis of the side for id 0, else the virtual axis with that id (null once removed).
     */
    public Axis getAxis(Axis.Side side, int virtualId) {
        return virtualId == MAIN_AXIS ? axes.get(side) : virtualAxes.get(virtualId);
    }

    /**
     * Adds an invisible axis on the side, scaling the series given its id apart from the others.
     */
    public int addVirtualAxis(Axis.Side side) {
        // Pre-increment keeps 0 free for MAIN_AXIS, so the first id returned is 1.
        virtualAxes.put(++lastVirtualId, new Axis(this, side));
        return lastVirtualId;
    }

    public void removeVirtualAxis(int virtualId) {
        virtualAxes.remove(virtualId);
    }

    public Axis getVerticalGridAxis() {
        return verticalGridAxis;
    }

    public Axis getHorizontalGridAxis() {
        return horizontalGridAxis;
    }

    /**
     * The horizontal grid lines follow the label positions of this side's axis.
     */
    public void setHorizontalGridAxisSide(Axis.Side side) {
        horizontalGridAxisSide = side;
    }

    public List<SeriesBase> getSeries() {
        return series;
    }

    public List<AbstractSticker> getStickers() {
        return stickers;
    }

    public int getPointCount() {
        // The longest series sets the count: series of 100 and 80 points give 100, and no series
        // gives 0.
        int count = 0;
        for (SeriesBase item : series) {
            count = Math.max(count, item.getPointCount());
        }
        return count;
    }

    /**
     * Places the area and its plot, inside the axis bands.
     */
    public void layout(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
        // Each band's size is cut from its side: a 48 px left and 20 px bottom axis on 0..400 by
        // 0..300 leave the plot at 48..400 by 0..280.
        plot.getBounds().set(left + getLeftAxis().getSize(), top + getTopAxis().getSize(),
                right - getRightAxis().getSize(), bottom - getBottomAxis().getSize());
    }

    /**
     * Fits the auto ranges to the data: the bottom range to the points, each vertical range to
     * the values in view of the series on it, with a small margin.
     */
    public void updateRanges() {
        AxisRange xRange = getBottomAxis().getAxisRange();
        int count = getPointCount();
        if (xRange.isAuto() && count > 0) {
            // Each point gets a unit slot centred on its index: 10 points give -0.5..9.5; with no
            // points an auto range keeps its old bounds.
            xRange.setMinMax(-0.5, count - 0.5);
        }
        // ceil drops a point only partly in view on the left: view min 2.3 gives 3, -0.5 gives 0,
        // and a NaN view min also casts to 0.
        firstIndex = Math.max(0, (int) Math.ceil(xRange.getViewMin()));
        // A NaN view max means no bounds yet and empties the window; otherwise floor clipped to
        // the last point, so 9.5 with 10 points gives 9.
        lastIndex = Double.isNaN(xRange.getViewMax()) ? -1 : Math.min(count - 1, (int) Math.floor(xRange.getViewMax()));
        // Cleared each time so an axis whose series are hidden or out of view loses its entry and
        // its labels.
        extremes.clear();
        for (SeriesBase item : series) {
            Axis axis = axisOf(item);
            if (!item.isVisible()) {
                continue;
            }
            double[] values = extremes.get(axis);
            // Stops at this series' own end, so a shorter series contributes only the points it
            // has.
            for (int i = firstIndex; i <= Math.min(lastIndex, item.getPointCount() - 1); i++) {
                AbstractPoint point = item.getPointAt(i);
                if (!point.isVisible()) {
                    continue;
                }
                // The first visible point seeds the entry; later series on the same axis widen the
                // same array.
                if (values == null) {
                    values = new double[]{point.getMin(), point.getMax(), Double.NaN};
                    extremes.put(axis, values);
                }
                values[0] = Math.min(values[0], point.getMin());
                values[1] = Math.max(values[1], point.getMax());
            }
            // Only the first series to find this axis's entry without a last value fills it, from
            // the final value of its last point even when that point is out of view.
            if (values != null && Double.isNaN(values[2]) && item.getPointCount() > 0) {
                AbstractPoint last = item.getPointAt(item.getPointCount() - 1);
                values[2] = last.getValueAt(last.getValueCount() - 1);
            }
        }
        for (Map.Entry<Axis, double[]> entry : extremes.entrySet()) {
            AxisRange range = entry.getKey().getAxisRange();
            // A fixed range keeps its bounds, but its entry still drives the labels and max/min
            // marks in draw.
            if (range.isAuto()) {
                double low = entry.getValue()[0];
                double high = entry.getValue()[1];
                // Example: low 10, high 30 gives a margin of 1 and a range of 9..31; a flat value
                // of 50 gets max(0.5, 1) = 1, giving 49..51 instead of a zero-length range.
                double margin = high > low ? (high - low) * RANGE_MARGIN : Math.max(Math.abs(high) * 0.01, 1);
                range.setMinMax(low - margin, high + margin);
            }
        }
    }

    /**
     * The axis a series scales on; the main axis of its side when its virtual axis is gone.
     */
    private Axis axisOf(SeriesBase item) {
        Axis axis = getAxis(item.getYAxisSide(), item.getYAxisVirtualId());
        return axis != null ? axis : axes.get(item.getYAxisSide());
    }

    public float toScreenX(double x) {
        AxisRange range = getBottomAxis().getAxisRange();
        RectF area = plot.getBounds();
        // View -0.5..9.5 over a plot from 48 to 448 puts x 2 at 48 + 2.5 / 10 * 400 = 148.
        return (float) (area.left + (x - range.getViewMin()) / (range.getViewMax() - range.getViewMin()) * area.width());
    }

    public double toValueX(float x) {
        AxisRange range = getBottomAxis().getAxisRange();
        RectF area = plot.getBounds();
        // Inverse of toScreenX: pixel 148 on that plot gives 2.0.
        return range.getViewMin() + (x - area.left) / area.width() * (range.getViewMax() - range.getViewMin());
    }

    /**
     * The width of one x unit (one point) in pixels.
     */
    public float getUnitWidth() {
        AxisRange range = getBottomAxis().getAxisRange();
        // View -0.5..9.5 on a 400 px plot gives 40 px per point.
        return (float) (plot.getBounds().width() / (range.getViewMax() - range.getViewMin()));
    }

    public float toScreenY(double y, Axis axis) {
        AxisRange range = axis.getAxisRange();
        RectF area = plot.getBounds();
        // Screen y grows downward, so the view min lands on the plot bottom and the view max on
        // its top.
        return (float) (area.bottom - (y - range.getViewMin()) / (range.getViewMax() - range.getViewMin()) * area.height());
    }

    public double toValueY(float y, Axis axis) {
        AxisRange range = axis.getAxisRange();
        RectF area = plot.getBounds();
        return range.getViewMin() + (area.bottom - y) / area.height() * (range.getViewMax() - range.getViewMin());
    }

    public void draw(Canvas canvas, Paint paint) {
        RectF area = plot.getBounds();
        if (appearance.hasFill()) {
            canvas.drawRect(bounds, appearance.applyFill(paint, bounds.top, bounds.bottom));
        }
        if (plot.getAppearance().hasFill()) {
            canvas.drawRect(area, plot.getAppearance().applyFill(paint, area.top, area.bottom));
        }
        // Empty window or no points means grid, series, max/min lines and labels are skipped,
        // while fills, stickers and outlines still draw.
        boolean hasData = lastIndex >= firstIndex && getPointCount() > 0;
        if (hasData) {
            drawGrid(canvas, paint);
        }
        // Series and stickers are clipped to the plot so they cannot paint over the axis bands;
        // restore lifts the clip before the labels, which sit outside the plot.
        canvas.save();
        canvas.clipRect(area);
        if (hasData) {
            for (SeriesBase item : series) {
                if (item.isVisible() && item.getPointCount() > 0) {
                    // Each series gets its own axis and the window cut to its own length, matching
                    // what updateRanges measured.
                    item.draw(canvas, this, axisOf(item), firstIndex, Math.min(lastIndex, item.getPointCount() - 1), paint);
                }
            }
            drawMaxMinLines(canvas, paint);
        }
        for (AbstractSticker sticker : stickers) {
            if (sticker.getIsVisible()) {
                sticker.draw(canvas, this, paint);
            }
        }
        canvas.restore();
        canvas.drawRect(area, plot.getAppearance().applyOutline(paint));
        if (hasData) {
            drawHorizontalLabels(canvas, paint, getBottomAxis());
            drawHorizontalLabels(canvas, paint, getTopAxis());
            drawVerticalLabels(canvas, paint, getLeftAxis());
            drawVerticalLabels(canvas, paint, getRightAxis());
        }
        // A zero-width area, one not laid out yet, skips its outline.
        if (bounds.width() > 0) {
            canvas.drawRect(bounds, appearance.applyOutline(paint));
        }
    }

    private void drawGrid(Canvas canvas, Paint paint) {
        RectF area = plot.getBounds();
        verticalGridAxis.getAppearance().applyOutline(paint);
        for (double position : getBottomAxis().getLinePositions()) {
            // Rounding snaps each vertical grid line to a point centre: position 2.4 draws at
            // index 2.
            float x = toScreenX(Math.round(position));
            canvas.drawLine(x, area.top, x, area.bottom, paint);
        }
        Axis gridSide = axes.get(horizontalGridAxisSide);
        horizontalGridAxis.getAppearance().applyOutline(paint);
        // An auto axis draws horizontal lines only when updateRanges gave it an entry, so an axis
        // with no visible series in view draws none.
        if (extremes.containsKey(gridSide) || !gridSide.getAxisRange().isAuto()) {
            for (double position : gridSide.getLinePositions()) {
                float y = toScreenY(position, gridSide);
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
        }
    }

    private void drawMaxMinLines(Canvas canvas, Paint paint) {
        RectF area = plot.getBounds();
        // Only the main left and right axes get these lines.
        for (Axis axis : new Axis[]{getLeftAxis(), getRightAxis()}) {
            double[] values = extremes.get(axis);
            if (axis.isDrawMaxMinLine() && values != null) {
                axis.getAppearance().applyOutline(paint);
                paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
                // Slot 0 is the minimum in view and slot 1 the maximum.
                for (int i = 0; i < 2; i++) {
                    float y = toScreenY(values[i], axis);
                    canvas.drawLine(area.left, y, area.right, y, paint);
                }
            }
        }
    }

    private void drawHorizontalLabels(Canvas canvas, Paint paint, Axis axis) {
        if (axis.getSize() <= 0) {
            return;
        }
        RectF area = plot.getBounds();
        axis.getAppearance().getFont().apply(paint).setTextAlign(Paint.Align.CENTER);
        // Centres the text in the band: with a 20 px bottom band and 10 px text the baseline is 15
        // px below the plot, less half the descent.
        float y = axis.getSide() == Axis.Side.BOTTOM
                ? area.bottom + (axis.getSize() + paint.getTextSize()) / 2 - paint.descent() / 2
                : area.top - (axis.getSize() - paint.getTextSize()) / 2 - paint.descent();
        int count = getPointCount();
        for (double position : axis.getLinePositions()) {
            // Positions are rounded to point indices, and indices outside 0..count-1 get no label.
            long index = Math.round(position);
            String label = index >= 0 && index < count ? axis.getLabel(index) : null;
            if (label != null) {
                canvas.drawText(label, toScreenX(index), y, paint);
            }
        }
    }

    private void drawVerticalLabels(Canvas canvas, Paint paint, Axis axis) {
        double[] values = extremes.get(axis);
        if (axis.getSize() <= 0 || values == null) {
            return;
        }
        RectF area = plot.getBounds();
        boolean left = axis.getSide() == Axis.Side.LEFT;
        // Labels sit a quarter of the text size off the plot edge, aligned so they grow away from
        // it.
        float gap = paint.getTextSize() / 4;
        float x = left ? area.left - gap : area.right + gap;
        axis.getAppearance().getFont().apply(paint).setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Since ascent is negative, this shifts the text's middle onto the position: ascent -10
        // and descent 3 give 3.5.
        float centre = -(paint.descent() + paint.ascent()) / 2;
        for (double position : axis.getLinePositions()) {
            String label = axis.getLabel(position);
            if (label != null) {
                canvas.drawText(label, x, toScreenY(position, axis) + centre, paint);
            }
        }
        // Max goes first, so where boxes overlap the min box lies on top, and a last value box
        // covers both.
        if (axis.isDrawMaxMin()) {
            drawValueBox(canvas, paint, axis, values[1], x, centre);
            drawValueBox(canvas, paint, axis, values[0], x, centre);
        }
        if (axis.isDrawLastValue() && !Double.isNaN(values[2])) {
            drawValueBox(canvas, paint, axis, values[2], x, centre);
        }
    }

    private void drawValueBox(Canvas canvas, Paint paint, Axis axis, double value, float x, float centre) {
        String label = axis.getLabel(value);
        if (label == null) {
            return;
        }
        // Clamped to the plot so a value outside the view still shows at the top or bottom edge.
        float y = Math.max(plot.getBounds().top, Math.min(plot.getBounds().bottom, toScreenY(value, axis)));
        float width = paint.measureText(label);
        // Uses the alignment drawVerticalLabels set to find the text's left edge.
        float start = paint.getTextAlign() == Paint.Align.RIGHT ? x - width : x;
        float pad = paint.getTextSize() / 6;
        RectF rect = new RectF(start - pad, y - paint.getTextSize() / 2 - pad, start + width + pad, y + paint.getTextSize() / 2 + pad);
        Paint box = new Paint();
        // Filled with the chart's clear colour to hide what lies behind; a transparent clear
        // colour becomes white so the box stays opaque.
        box.setColor(chart.getClearColor() == Color.TRANSPARENT ? Color.WHITE : chart.getClearColor());
        canvas.drawRect(rect, box);
        canvas.drawRect(rect, axis.getAppearance().applyOutline(box));
        canvas.drawText(label, x, y + centre, paint);
    }
}

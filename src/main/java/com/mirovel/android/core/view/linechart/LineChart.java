/*
 * Draws time-stamped points as a line over a gradient-filled area, with grid lines and axis labels
 * configured through ChartProperties. setData stores a sorted copy of the points and the minimum x
 * span. Every onDraw then runs layoutChart, which fits the x and y ranges and shrinks the plot
 * rectangle for labels placed outside it, and only then draws grid, line, labels and the
 * last-point dot in that order. The toScreen methods map values into the rectangle layoutChart
 * computed, so they hold only after it returned true. One Paint is shared and reset by each
 * drawing step.
 */
package com.mirovel.android.core.view.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;
import com.mirovel.android.core.view.linechart.helpers.ChartProperties;
import com.mirovel.android.core.view.linechart.helpers.PropertyLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A line of values over time, with a gradient fill under it, grid lines and labels on both axes
 * as its properties say. The y range fits the values with a small margin; the x range runs from
 * the first point for at least the span given with the data.
 */
public class LineChart extends View {

    /**
     * Fraction of the y range added above and below, e.g. values 10 to 30 give a range of 8 to 32.
     */
    private static final double Y_MARGIN = 0.1;

    private final ChartProperties properties = new ChartProperties();
    private final List<ChartData> data = new ArrayList<>();
    private final RectF plot = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long minimumSpan;
    private double minX;
    private double maxX;
    private double minY;
    private double maxY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartProperties properties() {
        return properties;
    }

    /**
     * Shows the points in time order; the x axis covers at least span from the first point.
     */
    public void setData(List<ChartData> chartData, long span, TimeUnit unit) {
        // The chart keeps its own list, so later changes to chartData are not seen until the next
        // setData.
        data.clear();
        data.addAll(chartData);
        // Sorted because layoutChart takes the range ends from the first and last points and
        // drawLine joins the points in list order.
        Collections.sort(data, (first, second) -> Double.compare(first.getX(), second.getX()));
        // Kept in milliseconds, the unit of ChartData x values, e.g. 5 MINUTES becomes 300000.
        minimumSpan = unit.toMillis(span);
        invalidate();
    }

    /**
     * Fits the ranges to the data and places the plot inside the outside labels; false when there
     * is nothing to draw.
     */
    public boolean layoutChart() {
        if (data.isEmpty()) {
            return false;
        }
        minX = data.get(0).getX();
        // The span can only widen the range: points from 1000 to 5000 with a 60000 ms span give
        // 1000 to 61000, while points spanning more keep their own end.
        maxX = Math.max(data.get(data.size() - 1).getX(), minX + minimumSpan);
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        for (ChartData point : data) {
            low = Math.min(low, point.getY());
            high = Math.max(high, point.getY());
        }
        // A flat series has no range to take a share of, so it gets 1% of its size but at least 1:
        // all values 50 give 49 to 51, all 500 give 495 to 505 and all 0 give -1 to 1. This keeps
        // maxY above minY for toScreenY.
        double margin = high > low ? (high - low) * Y_MARGIN : Math.max(Math.abs(high) * 0.01, 1);
        minY = low - margin;
        maxY = high + margin;
        // A single point with zero span would leave the x range empty and make toScreenX divide by
        // zero, so the range is widened by 1.
        if (maxX == minX) {
            maxX = minX + 1;
        }
        plot.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        PropertyLabel labelY = properties.labelY();
        if (labelY.getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE) {
            // Starts at the margin so the width includes it even when there are no labels; each
            // label's measured text plus the margin can widen it.
            float width = labelY.getMarginDistanceToAxis();
            textPaint(labelY);
            for (double value : labelValues(labelY, minY, maxY)) {
                width = Math.max(width, paint.measureText(text(labelY, value)) + labelY.getMarginDistanceToAxis());
            }
            if (labelY.getLabelGravity() == PropertyLabel.LabelGravity.END) {
                plot.right -= width;
            } else {
                plot.left += width;
            }
        }
        PropertyLabel labelX = properties.labelX();
        if (labelX.getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE) {
            // The height is the text size with the margin on both sides, not measured text as with
            // the y labels' width.
            float height = labelX.getTextSize() + labelX.getMarginDistanceToAxis() * 2;
            if (labelX.getLabelGravity() == PropertyLabel.LabelGravity.END) {
                plot.bottom -= height;
            } else {
                plot.top += height;
            }
        }
        // the labels at the lowest and highest value are centred on the plot's edges
        if (labelY.isDrawEnd()) {
            plot.top += labelY.getTextSize() / 2f;
        }
        if (labelY.isDrawStart()) {
            plot.bottom -= labelY.getTextSize() / 2f;
        }
        // Also false when padding and labels leave no room, which makes onDraw skip drawing.
        return plot.width() > 0 && plot.height() > 0;
    }

    private float toScreenX(double x) {
        // Linear map from minX..maxX onto the plot's width, e.g. an x halfway between them lands
        // at plot.centerX().
        return (float) (plot.left + (x - minX) / (maxX - minX) * plot.width());
    }

    private float toScreenY(double y) {
        // Measured up from plot.bottom because screen y grows downward, so minY lies on the bottom
        // edge and maxY on the top.
        return (float) (plot.bottom - (y - minY) / (maxY - minY) * plot.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout runs on every draw, so new data, a new size or changed properties take effect at
        // the next invalidate.
        if (!layoutChart()) {
            return;
        }
        drawGrid(canvas);
        drawLine(canvas);
        drawYLabels(canvas);
        drawXLabels(canvas);
        // Drawn last so the dot lies over the line; its radius is twice the line width.
        if (properties.lastIndicator().isDraw()) {
            ChartData last = data.get(data.size() - 1);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(properties.line().getLineColor());
            canvas.drawCircle(toScreenX(last.getX()), toScreenY(last.getY()), properties.line().getLineSize() * 2, paint);
        }
    }

    private void drawGrid(Canvas canvas) {
        // Reset because the previous step may have left a shader, style or text settings on the
        // shared paint.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        ChartProperties.Grid gridX = properties.gridX();
        // Grid lines take the colour of their own axis's labels.
        paint.setColor(properties.labelX().getTextColor());
        double[] xValues = labelValues(properties.labelX(), minX, maxX);
        for (int i = 0; i < xValues.length; i++) {
            // labelValues includes both range ends, so the first and last lines fall on the plot's
            // edges and follow drawStart and drawEnd, while the lines between follow drawGrid.
            if (drawn(gridX, i, xValues.length)) {
                canvas.drawLine(toScreenX(xValues[i]), plot.top, toScreenX(xValues[i]), plot.bottom, paint);
            }
        }
        ChartProperties.Grid gridY = properties.gridY();
        paint.setColor(properties.labelY().getTextColor());
        double[] yValues = labelValues(properties.labelY(), minY, maxY);
        for (int i = 0; i < yValues.length; i++) {
            if (drawn(gridY, i, yValues.length)) {
                canvas.drawLine(plot.left, toScreenY(yValues[i]), plot.right, toScreenY(yValues[i]), paint);
            }
        }
    }

    private static boolean drawn(ChartProperties.Grid grid, int index, int count) {
        // With a single value, only isDrawStart decides.
        if (index == 0) {
            return grid.isDrawStart();
        }
        if (index == count - 1) {
            return grid.isDrawEnd();
        }
        return grid.isDrawGrid();
    }

    private void drawLine(Canvas canvas) {
        Path line = new Path();
        Path fill = new Path();
        for (int i = 0; i < data.size(); i++) {
            float x = toScreenX(data.get(i).getX());
            float y = toScreenY(data.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
                // The fill starts on the bottom edge below the first point, follows the same
                // points as the line, then drops back to the bottom below the last point, which
                // closes an area under the line.
                fill.moveTo(x, plot.bottom);
            } else {
                line.lineTo(x, y);
            }
            fill.lineTo(x, y);
        }
        fill.lineTo(toScreenX(data.get(data.size() - 1).getX()), plot.bottom);
        fill.close();
        ChartProperties.Line style = properties.line();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A vertical gradient from plot.top to plot.bottom; CLAMP holds the end colours beyond
        // that span.
        paint.setShader(new LinearGradient(0, plot.top, 0, plot.bottom, style.getFillTopColor(), style.getFillBottomColor(),
                Shader.TileMode.CLAMP));
        canvas.drawPath(fill, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(style.getLineSize());
        paint.setColor(style.getLineColor());
        canvas.drawPath(line, paint);
    }

    private void drawYLabels(Canvas canvas) {
        PropertyLabel label = properties.labelY();
        boolean end = label.getLabelGravity() == PropertyLabel.LabelGravity.END;
        boolean outside = label.getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE;
        // LEFT when the text should grow rightward from its anchor, which is at the right edge for
        // outside labels and at the left edge for inside ones; RIGHT in the other two cases.
        textPaint(label).setTextAlign(end == outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float edge = end ? plot.right : plot.left;
        // The margin points away from the plot for outside labels and into it for inside ones.
        float x = edge + (end == outside ? label.getMarginDistanceToAxis() : -label.getMarginDistanceToAxis());
        double[] values = labelValues(label, minY, maxY);
        for (int i = 0; i < values.length; i++) {
            if (shown(label, i, values.length)) {
                float y = toScreenY(values[i]);
                if (label.getLabelAlligment() == PropertyLabel.LabelAlligment.CENTER) {
                    // ascent is negative, so this moves the baseline down by half the text height
                    // and centres the text on the value's line.
                    y -= (paint.descent() + paint.ascent()) / 2;
                } else if (label.getLabelAlligment() == PropertyLabel.LabelAlligment.START) {
                    // START puts the text's bottom the reference margin above the value's line;
                    // the remaining alignment puts its top the margin below.
                    y -= label.getMarginDistanceToReference() + paint.descent();
                } else {
                    y += label.getMarginDistanceToReference() - paint.ascent();
                }
                canvas.drawText(text(label, values[i]), x, y, paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        PropertyLabel label = properties.labelX();
        boolean end = label.getLabelGravity() == PropertyLabel.LabelGravity.END;
        boolean outside = label.getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE;
        textPaint(label);
        // E.g. gravity END outside puts the text's top one margin below plot.bottom, and END
        // inside puts its descent one margin above plot.bottom. START mirrors these at plot.top.
        float y = end == outside
                ? (end ? plot.bottom : plot.top) + (end ? 1 : -1) * label.getMarginDistanceToAxis() + (end ? -paint.ascent() : -paint.descent())
                : (end ? plot.bottom - label.getMarginDistanceToAxis() - paint.descent() : plot.top + label.getMarginDistanceToAxis() - paint.ascent());
        double[] values = labelValues(label, minX, maxX);
        for (int i = 0; i < values.length; i++) {
            if (shown(label, i, values.length)) {
                float x = toScreenX(values[i]);
                if (label.getLabelAlligment() == PropertyLabel.LabelAlligment.CENTER) {
                    // CENTER centres the text on the value's x; START ends it the reference margin
                    // to the left, and the remaining alignment begins it the margin to the right.
                    paint.setTextAlign(Paint.Align.CENTER);
                } else if (label.getLabelAlligment() == PropertyLabel.LabelAlligment.START) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    x -= label.getMarginDistanceToReference();
                } else {
                    paint.setTextAlign(Paint.Align.LEFT);
                    x += label.getMarginDistanceToReference();
                }
                canvas.drawText(text(label, values[i]), x, y, paint);
            }
        }
    }

    private static boolean shown(PropertyLabel label, int index, int count) {
        // A single label is both first and last, so it shows only when drawStart and drawEnd are
        // both set.
        return (index != 0 || label.isDrawStart()) && (index != count - 1 || label.isDrawEnd());
    }

    private Paint textPaint(PropertyLabel label) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(label.getTextColor());
        paint.setTextSize(label.getTextSize());
        paint.setTypeface(label.getTextFont());
        return paint;
    }

    private static String text(PropertyLabel label, double value) {
        String text = label.getLabel(value);
        // A null label text becomes empty, so measureText and drawText always get a string.
        return text == null ? "" : text;
    }

    /**
     * The label values: the number of labels spread evenly from low to high, both included.
     */
    private static double[] labelValues(PropertyLabel label, double low, double high) {
        int count = label.getNumberOfLabels();
        if (count < 2) {
            return count == 1 ? new double[]{(low + high) / 2} : new double[0];
        }
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            // E.g. 5 labels over 0 to 100 give 0, 25, 50, 75 and 100; 1 label gives the midpoint,
            // and 0 or fewer give none.
            values[i] = low + (high - low) * i / (count - 1);
        }
        return values;
    }
}

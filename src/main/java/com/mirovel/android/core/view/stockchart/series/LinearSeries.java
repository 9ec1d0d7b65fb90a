/*
 * Builds one polyline through the visible points and a matching closed fill outline down to the
 * plot's bottom edge. It then draws the fill, only when the appearance has one, the line over it,
 * and the point dots on top. A hidden point ends the current run, so both the line and the fill
 * restart at the next visible point.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.LinearPoint;

/**
 * A line through its points, broken at hidden points, with the area under it filled when the
 * series has a fill colour and a dot at each point when points are visible.
 */
public class LinearSeries extends SeriesBase<LinearPoint> {

    /**
     * Paint settings used only for the dots; their outline width also sets the dot radius.
     */
    private final Appearance pointAppearance = new Appearance();
    private boolean pointsVisible = true;

    public LinearPoint addPoint(double value) {
        return add(new LinearPoint(value));
    }

    /**
     * A price bar as a line point: the line runs through the closes.
     */
    public LinearPoint addPoint(double open, double high, double low, double close) {
        return add(new LinearPoint(close));
    }

    public void setPointsVisible(boolean pointsVisible) {
        this.pointsVisible = pointsVisible;
    }

    public Appearance getPointAppearance() {
        return pointAppearance;
    }

    @Override
    public void draw(Canvas canvas, Area area, Axis yAxis, int from, int to, Paint paint) {
        Path line = new Path();
        Path fill = new Path();
        float bottom = area.getPlot().getBounds().bottom;
        float lastX = 0;
        // open tells whether a run of visible points is in progress; lastX holds the run's last x
        // so the fill can drop back to the bottom there.
        boolean open = false;
        for (int i = from; i <= to; i++) {
            LinearPoint point = getPointAt(i);
            if (!point.isVisible()) {
                // Closes the run's fill polygon; for example, points 0 to 4 with point 2 hidden
                // give two pieces, 0 to 1 and 3 to 4.
                if (open) {
                    fill.lineTo(lastX, bottom);
                    fill.close();
                }
                open = false;
                continue;
            }
            float x = area.toScreenX(i);
            float y = area.toScreenY(point.getValueAt(0), yAxis);
            if (open) {
                line.lineTo(x, y);
                fill.lineTo(x, y);
            } else {
                line.moveTo(x, y);
                // A new run starts its fill at the bottom edge below the point, then rises to it.
                fill.moveTo(x, bottom);
                fill.lineTo(x, y);
            }
            lastX = x;
            open = true;
        }
        // Closes the last run, which no hidden point ended.
        if (open) {
            fill.lineTo(lastX, bottom);
            fill.close();
        }
        if (getAppearance().hasFill()) {
            canvas.drawPath(fill, getAppearance().applyFill(paint, area.getPlot().getBounds().top, bottom));
        }
        canvas.drawPath(line, getAppearance().applyOutline(paint));
        if (pointsVisible) {
            // applyOutline changes the shared paint in place, so it must come after the line has
            // been drawn with the series' own outline.
            pointAppearance.applyOutline(paint);
            float radius = Math.max(2f, pointAppearance.getOutlineWidth());
            for (int i = from; i <= to; i++) {
                if (getPointAt(i).isVisible()) {
                    canvas.drawCircle(area.toScreenX(i), area.toScreenY(getPointAt(i).getValueAt(0), yAxis), radius, paint);
                }
            }
        }
    }
}

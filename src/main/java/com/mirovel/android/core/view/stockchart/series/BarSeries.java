/*
 * Draws each visible bar as a filled rectangle from its base value to its top value, centred on
 * the point's x and converted to pixels through the area and the given axis, then outlines the
 * same rectangle.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.BarPoint;

/**
 * Bars from each point's base value to its top value, such as volume bars from 0.
 */
public class BarSeries extends SeriesBase<BarPoint> {

    public BarPoint addPoint(double base, double top) {
        return add(new BarPoint(base, top));
    }

    @Override
    public void draw(Canvas canvas, Area area, Axis yAxis, int from, int to, Paint paint) {
        // Half the bar width is 30% of one unit, and at least one pixel; a unit of 20 px gives
        // bars 12 px wide.
        float half = Math.max(1f, area.getUnitWidth() * 0.3f);
        for (int i = from; i <= to; i++) {
            BarPoint point = getPointAt(i);
            if (!point.isVisible()) {
                continue;
            }
            float x = area.toScreenX(i);
            float base = area.toScreenY(point.getValueAt(0), yAxis);
            float top = area.toScreenY(point.getValueAt(1), yAxis);
            // Screen y grows downward, so min and max put the edges in order whether the top is
            // above or below the base.
            float upper = Math.min(base, top);
            float lower = Math.max(base, top);
            canvas.drawRect(x - half, upper, x + half, lower, getAppearance().applyFill(paint, upper, lower));
            canvas.drawRect(x - half, upper, x + half, lower, getAppearance().applyOutline(paint));
        }
    }
}

/*
 * Draws each visible price bar as a vertical high-to-low wick with either a filled open-to-close
 * body or side ticks, converted to pixels through the area and the given axis. The shared paint is
 * reset for every bar, so settings from the caller do not carry over. Only the appearance's
 * outline width is used, and never less than one pixel.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.StockPoint;

/**
 * Price bars drawn as candlesticks or as open-high-low-close bars; a bar closing at or above its
 * open is drawn in the rising colour, others in the falling colour.
 */
public class StockSeries extends SeriesBase<StockPoint> {

    public enum ViewType {
        CANDLESTICK, BAR
    }

    private static final int RISING_COLOR = 0xFF26A65B;
    private static final int FALLING_COLOR = 0xFFE53935;

    private ViewType viewType = ViewType.CANDLESTICK;

    public StockPoint addPoint(double open, double high, double low, double close) {
        return add(new StockPoint(open, high, low, close));
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public ViewType getViewType() {
        return viewType;
    }

    @Override
    public void draw(Canvas canvas, Area area, Axis yAxis, int from, int to, Paint paint) {
        // Half the body width is 35% of one unit, and at least one pixel; a unit of 20 px gives
        // bodies 14 px wide.
        float half = Math.max(1f, area.getUnitWidth() * 0.35f);
        for (int i = from; i <= to; i++) {
            StockPoint point = getPointAt(i);
            if (!point.isVisible()) {
                continue;
            }
            float x = area.toScreenX(i);
            float open = area.toScreenY(point.getOpen(), yAxis);
            float high = area.toScreenY(point.getHigh(), yAxis);
            float low = area.toScreenY(point.getLow(), yAxis);
            float close = area.toScreenY(point.getClose(), yAxis);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(point.getClose() >= point.getOpen() ? RISING_COLOR : FALLING_COLOR);
            paint.setStrokeWidth(Math.max(1f, getAppearance().getOutlineWidth()));
            canvas.drawLine(x, high, x, low, paint);
            if (viewType == ViewType.CANDLESTICK) {
                paint.setStyle(Paint.Style.FILL);
                // The body's lower edge is kept at least one pixel below its upper edge, so a bar
                // with equal open and close still shows as a thin line.
                canvas.drawRect(x - half, Math.min(open, close), x + half, Math.max(Math.max(open, close), Math.min(open, close) + 1), paint);
            } else {
                // The open tick points left of the wick and the close tick points right.
                canvas.drawLine(x - half, open, x, open, paint);
                canvas.drawLine(x, close, x + half, close, paint);
            }
        }
    }
}

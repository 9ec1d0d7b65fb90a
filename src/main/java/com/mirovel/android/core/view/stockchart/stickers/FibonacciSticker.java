/*
 * Draws one of three Fibonacci figures between the sticker's two points, given in pixels. LINES
 * draws horizontal levels with percentage labels; ARCS and FANS first draw the trend line, then
 * add shapes at the 38.2, 50 and 61.8% levels.
 */
package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Area;

import java.util.Locale;

/**
 * Fibonacci levels of the move from the first point to the second: retracement lines (the
 * default), arcs around the second point or a fan of rays from the first.
 */
public class FibonacciSticker extends AbstractSticker<FibonacciSticker> {

    public enum Type {
        LINES, ARCS, FANS
    }

    private static final float[] LINE_LEVELS = {0f, 0.236f, 0.382f, 0.5f, 0.618f, 1f};
    private static final float[] LEVELS = {0.382f, 0.5f, 0.618f};

    private Type type = Type.LINES;

    public FibonacciSticker(Context context) {
        super(context);
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    protected void drawShape(Canvas canvas, Area area, Paint paint, float ax, float ay, float bx, float by) {
        RectF plot = area.getPlot().getBounds();
        if (type == Type.LINES) {
            Paint text = getAppearance().getFont().apply(new Paint());
            for (float level : LINE_LEVELS) {
                // Level 0 sits at the second point and level 1 at the first; with ay 100 and by
                // 300, level 0.382 gives y 223.6.
                float y = by + (ay - by) * level;
                canvas.drawLine(Math.min(ax, bx), y, plot.right, y, paint);
                canvas.drawText(String.format(Locale.US, "%.1f%%", level * 100), Math.min(ax, bx), y - paint.getStrokeWidth() * 2, text);
            }
            return;
        }
        canvas.drawLine(ax, ay, bx, by, paint);
        if (type == Type.ARCS) {
            float radius = (float) Math.hypot(bx - ax, by - ay);
            for (float level : LEVELS) {
                float r = radius * level;
                // The radius is the distance between the points; each half circle faces the first
                // point, so it is the upper half when the first point is above the second.
                canvas.drawArc(new RectF(bx - r, by - r, bx + r, by + r), ay < by ? 180 : 0, 180, false, paint);
            }
        } else {
            for (float level : LEVELS) {
                // Each ray leaves the first point through the second point's x, with its y moved
                // from by toward ay by the level, and runs on to the plot edge.
                drawRay(canvas, area, paint, ax, ay, bx, by + (ay - by) * level);
            }
        }
    }
}

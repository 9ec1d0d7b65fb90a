package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;

/**
 * A drawing the user places on an area by two points, held in chart values (x as point index, y
 * on the area's axis of the sticker's vertical side) so it moves with the data.
 */
public abstract class AbstractSticker<T extends AbstractSticker<T>> {

    protected final Context context;
    private final Appearance appearance = new Appearance();
    private Axis.Side verticalAxis = Axis.Side.LEFT;
    private boolean visible = true;
    protected double x1;
    protected double y1;
    protected double x2;
    protected double y2;

    protected AbstractSticker(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        appearance.setOutlineWidth(1.5f * density);
        appearance.getFont().setSize(10 * density);
    }

    public Appearance getAppearance() {
        return appearance;
    }

    @SuppressWarnings("unchecked")
    public T setVerticalAxis(Axis.Side side) {
        verticalAxis = side;
        return (T) this;
    }

    public Axis.Side getVerticalAxis() {
        return verticalAxis;
    }

    public boolean getIsVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFirstPoint(double x, double y) {
        x1 = x;
        y1 = y;
    }

    public void setSecondPoint(double x, double y) {
        x2 = x;
        y2 = y;
    }

    public void draw(Canvas canvas, Area area, Paint paint) {
        Axis axis = area.getAxis(verticalAxis);
        float ax = area.toScreenX(x1);
        float ay = area.toScreenY(y1, axis);
        float bx = area.toScreenX(x2);
        float by = area.toScreenY(y2, axis);
        drawShape(canvas, area, appearance.applyOutline(paint), ax, ay, bx, by);
        appearance.applyOutline(paint).setStyle(Paint.Style.FILL);
        canvas.drawCircle(ax, ay, appearance.getOutlineWidth() * 2, paint);
        canvas.drawCircle(bx, by, appearance.getOutlineWidth() * 2, paint);
    }

    /**
     * Draws the shape between the two points, given in pixels, with the outline paint.
     */
    protected abstract void drawShape(Canvas canvas, Area area, Paint paint, float ax, float ay, float bx, float by);

    /**
     * The line from a through b, continued to the plot's edge.
     */
    protected static void drawRay(Canvas canvas, Area area, Paint paint, float ax, float ay, float bx, float by) {
        RectF plot = area.getPlot().getBounds();
        if (bx == ax) {
            canvas.drawLine(ax, ay, bx, by, paint);
            return;
        }
        float edge = bx > ax ? plot.right : plot.left;
        canvas.drawLine(ax, ay, edge, ay + (by - ay) * (edge - ax) / (bx - ax), paint);
    }
}

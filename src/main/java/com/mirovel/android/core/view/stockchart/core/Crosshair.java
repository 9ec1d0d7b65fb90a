package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * Lines through the touched point: a vertical line through the nearest point across all areas and
 * a horizontal line in the touched area, with the label its provider gives for that point at the
 * bottom of the area and the value at the touched height beside the left axis.
 */
public class Crosshair {

    public interface ILabelFormatProvider {
        /**
         * The label for the point at xValue (its index) and the touched yValue; null for none.
         */
        String getLabel(Crosshair crosshair, Plot plot, double xValue, double yValue);
    }

    private final Appearance appearance = new Appearance();
    private boolean visible = true;
    private boolean drawVertical = true;
    private boolean drawHorizontal = true;
    private ILabelFormatProvider labelFormatProvider;
    private Area area;
    private double xValue;
    private double yValue;
    private String label;

    public Appearance getAppearance() {
        return appearance;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDrawVertical(boolean drawVertical) {
        this.drawVertical = drawVertical;
    }

    public void setDrawHorizontal(boolean drawHorizontal) {
        this.drawHorizontal = drawHorizontal;
    }

    public void setLabelFormatProvider(ILabelFormatProvider labelFormatProvider) {
        this.labelFormatProvider = labelFormatProvider;
    }

    /**
     * Puts the crosshair on the point nearest to the touched x in the area, and asks the provider
     * for its label.
     */
    public void moveTo(Area area, float x, float y) {
        int count = area.getPointCount();
        if (count == 0) {
            return;
        }
        this.area = area;
        xValue = Math.max(0, Math.min(count - 1, Math.round(area.toValueX(x))));
        yValue = area.toValueY(Math.max(area.getPlot().getBounds().top, Math.min(area.getPlot().getBounds().bottom, y)),
                area.getLeftAxis());
        label = labelFormatProvider != null ? labelFormatProvider.getLabel(this, area.getPlot(), xValue, yValue) : null;
    }

    public void draw(Canvas canvas, List<Area> areas, Paint paint) {
        if (!visible || area == null || !areas.contains(area)) {
            return;
        }
        appearance.applyOutline(paint);
        if (drawVertical) {
            for (Area item : areas) {
                RectF plot = item.getPlot().getBounds();
                float x = item.toScreenX(xValue);
                if (x >= plot.left && x <= plot.right) {
                    canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                }
            }
        }
        RectF plot = area.getPlot().getBounds();
        float y = area.toScreenY(yValue, area.getLeftAxis());
        if (drawHorizontal) {
            canvas.drawLine(plot.left, y, plot.right, y, paint);
            drawBox(canvas, paint, area.getLeftAxis().getLabel(yValue), plot.left, y, Paint.Align.LEFT);
        }
        if (label != null) {
            appearance.getFont().apply(paint);
            drawBox(canvas, paint, label, area.toScreenX(xValue), plot.bottom - paint.getTextSize(), Paint.Align.CENTER);
        }
    }

    private void drawBox(Canvas canvas, Paint paint, String text, float x, float y, Paint.Align align) {
        if (text == null) {
            return;
        }
        appearance.getFont().apply(paint).setTextAlign(align);
        float width = paint.measureText(text);
        float pad = paint.getTextSize() / 4;
        float start = align == Paint.Align.CENTER ? x - width / 2 : x;
        Paint box = new Paint();
        box.setColor(appearance.getOutlineColor());
        box.setAlpha(Math.max(Color.alpha(appearance.getOutlineColor()), 200));
        canvas.drawRect(start - pad, y - paint.getTextSize() / 2 - pad, start + width + pad, y + paint.getTextSize() / 2 + pad, box);
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

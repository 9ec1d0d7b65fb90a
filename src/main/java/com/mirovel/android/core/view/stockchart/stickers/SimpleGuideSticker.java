package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;

/**
 * A trend line between its two points.
 */
public class SimpleGuideSticker extends AbstractSticker<SimpleGuideSticker> {

    public SimpleGuideSticker(Context context) {
        super(context);
    }

    @Override
    protected void drawShape(Canvas canvas, Area area, Paint paint, float ax, float ay, float bx, float by) {
        canvas.drawLine(ax, ay, bx, by, paint);
    }

    /**
     * A trend line parallel to guide, distance pixels below it in the area, in the same colour;
     * added to the area's stickers when add is set.
     */
    public SimpleGuideSticker getParallel(Area area, SimpleGuideSticker guide, float distance, boolean add) {
        Axis axis = area.getAxis(guide.getVerticalAxis());
        double shift = area.toValueY(area.toScreenY(guide.y1, axis) + distance, axis) - guide.y1;
        SimpleGuideSticker parallel = new SimpleGuideSticker(context);
        parallel.setVerticalAxis(guide.getVerticalAxis());
        parallel.getAppearance().setAllColors(guide.getAppearance().getOutlineColor());
        parallel.getAppearance().setOutlineWidth(guide.getAppearance().getOutlineWidth());
        parallel.setFirstPoint(guide.x1, guide.y1 + shift);
        parallel.setSecondPoint(guide.x2, guide.y2 + shift);
        if (add) {
            area.getStickers().add(parallel);
        }
        return parallel;
    }
}

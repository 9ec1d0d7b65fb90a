package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mirovel.android.core.view.stockchart.core.Area;

/**
 * Speed resistance lines: the trend line and rays from the first point through one and two thirds
 * of the move at the second point's time.
 */
public class SpeedLinesSticker extends AbstractSticker<SpeedLinesSticker> {

    public SpeedLinesSticker(Context context) {
        super(context);
    }

    @Override
    protected void drawShape(Canvas canvas, Area area, Paint paint, float ax, float ay, float bx, float by) {
        canvas.drawLine(ax, ay, bx, by, paint);
        drawRay(canvas, area, paint, ax, ay, bx, ay + (by - ay) * 2 / 3);
        drawRay(canvas, area, paint, ax, ay, bx, ay + (by - ay) / 3);
    }
}

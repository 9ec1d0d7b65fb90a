/*
 * setColorList copies the given list, so later changes the caller makes to it don't alter the
 * drawing. onDraw splits the padded width into equal bands, in list order.
 */
package cv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour scale: one equal band per colour, left to right.
 */
public class ColorStateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> colors = new ArrayList<>();

    public ColorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorList(List<Integer> colors) {
        // Null is stored as an empty list, which draws nothing.
        this.colors = colors != null ? new ArrayList<>(colors) : new ArrayList<>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        // For example, 300 px of content width and 4 colours give bands of 75 px. Float division
        // keeps uneven widths from leaving a gap at the right.
        float band = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) colors.size();
        for (Integer color : colors) {
            paint.setColor(color);
            canvas.drawRect(left, getPaddingTop(), left + band, getHeight() - getPaddingBottom(), paint);
            left += band;
        }
    }
}

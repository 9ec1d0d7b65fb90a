/*
 * setValues stores one row's numbers and setRightTextWidthFromValue reserves the label column.
 * Both only invalidate, and onDraw computes the bar widths from them on each redraw. Rows line up
 * when each one gets the same max and the same sample text.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mirovel.android.core.view.R;

import core.base.common.shared.display.DimensionUnit;

/**
 * A horizontal bar of one row: the ask part, then the bid part, both scaled against a shared
 * maximum, with a label in a right-hand column whose width is set once for all rows.
 */
public class SingleBarView extends View {

    private final Paint askPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Space kept between the end of the bar area and the label column.
     */
    private final float gap;
    private double max;
    private double ask;
    private double bid;
    private String label = "";
    private float rightTextWidth;

    public SingleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        askPaint.setColor(ContextCompat.getColor(context, R.color.cool_red));
        bidPaint.setColor(ContextCompat.getColor(context, R.color.cool_green));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        textPaint.setColor(a.getColor(0, Color.GRAY));
        a.recycle();
        textPaint.setTextSize(DimensionUnit.SP.toPixels(context, 11));
        gap = DimensionUnit.DP.toPixels(context, 4);
    }

    public void setValues(double max, double ask, double bid, String label) {
        this.max = max;
        this.ask = ask;
        this.bid = bid;
        // A null label is stored as empty, so measureText and drawText always get text.
        this.label = label != null ? label : "";
        invalidate();
    }

    /**
     * Reserves the width the sample text needs for the label column.
     */
    public void setRightTextWidthFromValue(String sample) {
        // Measured with the label paint. A label wider than the sample reaches left past the
        // column into the bar area.
        rightTextWidth = textPaint.measureText(sample);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // The bar room is what is left after padding, the label column and the gap. For example, a
        // width of 300 with no padding, a 40 px column and an 8 px gap leaves 252.
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - rightTextWidth - gap;
        float left = getPaddingLeft();
        // A zero or negative max, or no room, skips the bars but still draws the label.
        if (max > 0 && available > 0) {
            // Both parts scale against the same max. With 252 px, ask 30 and bid 20 of max 100
            // give 75.6 and 50.4 px, and the bid starts where the ask ends.
            float askWidth = (float) (available * ask / max);
            float bidWidth = (float) (available * bid / max);
            canvas.drawRect(left, top, left + askWidth, bottom, askPaint);
            canvas.drawRect(left + askWidth, top, left + askWidth + bidWidth, bottom, bidPaint);
        }
        // Centres the text vertically. Ascent is negative, so subtracting half of descent plus
        // ascent puts the baseline just below the middle.
        float textY = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        // Right-aligned to the padded right edge, so a shorter label sits at the right of the
        // reserved column.
        canvas.drawText(label, getWidth() - getPaddingRight() - textPaint.measureText(label), textY, textPaint);
    }
}

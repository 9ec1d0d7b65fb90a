/*
 * setDataSet writes each slice's startAngle and sweepAngle into the shared PieChartItem objects,
 * and every later step reads them. onDraw recomputes the bounds through layoutBounds on each
 * frame, then draws the background, the slices, the middle circle, the labels and the middle text
 * in that order. onTouchEvent uses the same bounds and angles to turn a tap into the middle or a
 * slice index. animateForward only moves progress, which onDraw uses to clip how much of the ring
 * is drawn.
 */
package com.mirovel.android.core.view.piechartwithtext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring of slices around a middle circle with a text. Slices start at twelve o'clock and run
 * clockwise, each sized by its share of the total value, with its label at its middle when wide
 * enough. A tap on a slice or on the middle goes to the click listener. Subclasses change the
 * look through the init and draw hooks.
 */
public class PieChartWithTextView<T> extends View {

    public interface PieSliceClickListener<T> {
        void onSliceClick(int index, T item);

        void onCenterClick();
    }

    /**
     * Canvas angles run clockwise from three o'clock, so -90 is twelve o'clock; sliceAt subtracts
     * the same value to measure taps from there.
     */
    private static final float START_ANGLE = -90f;
    private static final float MIN_LABEL_ANGLE = 20f;

    protected List<PieChartItem<T>> itemList = new ArrayList<>();
    protected String middleText;
    protected final RectF outerBounds = new RectF();
    protected final RectF innerBounds = new RectF();
    protected final RectF middleTextBounds = new RectF();
    protected float middleRadiusPX;
    protected float centerFarPX;
    protected float borderWidthPX;
    protected Paint circleBorderPaint;
    protected Paint slicePaint;
    protected Paint middlePaint;
    protected Paint textPaint;
    protected Paint middleTextPaint;
    private PieSliceClickListener<T> pieSliceClickListener;
    /**
     * Fraction of the full 360 degrees that onDraw draws; it starts at 1 so a view that is never
     * animated shows the whole ring.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public PieChartWithTextView(Context context) {
        this(context, null);
    }

    public PieChartWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before initAfter, because initAfter sets typefaces on paints that init
        // creates; both run from this constructor, so subclass overrides run before the subclass's
        // own field initializers.
        init(context);
        initAfter(context, attrs);
    }

    /**
     * Creates the paints and sizes.
     */
    protected void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        borderWidthPX = 4 * density;
        circleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleBorderPaint.setColor(0xFFE0E0E0);
        circleBorderPaint.setStrokeWidth(density);
        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slicePaint.setStyle(Paint.Style.FILL);
        middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middlePaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        middleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleTextPaint.setColor(Color.DKGRAY);
        middleTextPaint.setTextSize(14 * density);
        middleTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Runs after init, once the paints exist: sets the typefaces.
     */
    protected void initAfter(Context context, AttributeSet attrs) {
        textPaint.setTypeface(getLabelTextTypeFace(0));
        middleTextPaint.setTypeface(getMiddleTextTypeFace(0));
    }

    public Typeface getLabelTextTypeFace(int position) {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getMiddleTextTypeFace(int position) {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Replaces the slices, sizing each by its share of the sum of the positive values.
     */
    public void setDataSet(List<PieChartItem<T>> items) {
        // The list is copied, but the items are not, so the angles below are written into the
        // caller's objects.
        itemList = new ArrayList<>(items);
        float total = 0;
        // Negative values count as zero. Example: values 1, 3, -2 give a total of 4, sweeps of 90,
        // 270 and 0, and start angles of -90, 0 and 270.
        for (PieChartItem<T> item : itemList) {
            total += Math.max(0, item.getPieValue());
        }
        float angle = START_ANGLE;
        for (PieChartItem<T> item : itemList) {
            item.startAngle = angle;
            // A total of 0 (an empty list or no positive value) gives every slice a sweep of 0, so
            // nothing is drawn and no slice can be tapped.
            item.sweepAngle = total > 0 ? Math.max(0, item.getPieValue()) / total * 360f : 0;
            angle += item.sweepAngle;
        }
        invalidate();
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
        invalidate();
    }

    public void setMiddleColor(int color) {
        middlePaint.setColor(color);
        invalidate();
    }

    public void setPieSliceClickListener(PieSliceClickListener<T> listener) {
        this.pieSliceClickListener = listener;
    }

    /**
     * Draws the slices growing clockwise from the start.
     */
    public void animateForward() {
        // A running animator is cancelled so that two animators never both write progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Places the ring in the middle of the view: the outer circle, the slices' circle inside the
     * border and the middle circle with the square its text fits in.
     */
    protected void layoutBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Clamped at 0 for padding larger than the view; onDraw then stops at its width check.
        float radius = Math.max(0, Math.min(width, height) / 2);
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        outerBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        innerBounds.set(outerBounds);
        innerBounds.inset(borderWidthPX, borderWidthPX);
        // Example: a 200px view at density 2 has an 8px border, so the slices' radius is 92, the
        // middle radius 41.4 and the text square's half side 28.98; at 0.7 of the radius, the
        // square's corners stay just inside the middle circle.
        middleRadiusPX = innerBounds.width() / 2 * 0.45f;
        float half = middleRadiusPX * 0.7f;
        middleTextBounds.set(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutBounds();
        if (outerBounds.width() <= 0) {
            return;
        }
        drawShadowBackground(canvas);
        // Slices take their share of this budget in list order. Example: sweeps of 90 and 270 at
        // progress 0.5 draw 90 degrees, then the second slice clipped to the remaining 90.
        float remaining = 360f * progress;
        // The outline paint is shared with drawShadowBackground, which leaves it as FILL, so it
        // must be set to STROKE after that call.
        circleBorderPaint.setStyle(Paint.Style.STROKE);
        for (PieChartItem<T> item : itemList) {
            float sweep = Math.min(item.sweepAngle, remaining);
            if (sweep <= 0) {
                continue;
            }
            slicePaint.setColor(item.getColor());
            canvas.drawArc(innerBounds, item.startAngle, sweep, true, slicePaint);
            // A lone slice covers the full circle, so no outline is drawn for it.
            if (itemList.size() > 1) {
                canvas.drawArc(innerBounds, item.startAngle, sweep, true, circleBorderPaint);
            }
            remaining -= sweep;
        }
        // The middle circle is painted over the slices' inner parts, which turns the pie into a
        // ring.
        canvas.drawCircle(innerBounds.centerX(), innerBounds.centerY(), middleRadiusPX, middlePaint);
        // Labels are placed from the full sweep angles, so they appear only once the ring is
        // completely drawn.
        if (progress >= 1f) {
            drawLabels(canvas);
        }
        drawLabelMiddle(canvas);
    }

    /**
     * The ring behind the slices.
     */
    protected void drawShadowBackground(Canvas canvas) {
        circleBorderPaint.setStyle(Paint.Style.FILL);
        canvas.drawOval(outerBounds, circleBorderPaint);
    }

    /**
     * Each slice's text at its middle, when the slice is at least 20 degrees wide.
     */
    protected void drawLabels(Canvas canvas) {
        for (int i = 0; i < itemList.size(); i++) {
            PieChartItem<T> item = itemList.get(i);
            String text = item.getText();
            if (item.sweepAngle >= MIN_LABEL_ANGLE && text != null && !text.isEmpty()) {
                textPaint.setTypeface(getLabelTextTypeFace(i));
                float x = getCenterSliceX(item.startAngle, item.sweepAngle);
                // Ascent is negative, so subtracting half of descent plus ascent centres the text
                // vertically on the point.
                float y = getCenterSliceY(item.startAngle, item.sweepAngle) - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(text, x, y, textPaint);
            }
        }
    }

    /**
     * The middle text, made smaller until it fits the middle circle.
     */
    protected void drawLabelMiddle(Canvas canvas) {
        if (middleText == null || middleText.isEmpty()) {
            return;
        }
        float size = middleTextPaint.getTextSize();
        // The text shrinks 1px at a time until it fits the square or reaches 1px.
        while (middleTextPaint.measureText(middleText) > middleTextBounds.width() && middleTextPaint.getTextSize() > 1) {
            middleTextPaint.setTextSize(middleTextPaint.getTextSize() - 1);
        }
        float y = middleTextBounds.centerY() - (middleTextPaint.descent() + middleTextPaint.ascent()) / 2;
        canvas.drawText(middleText, middleTextBounds.centerX(), y, middleTextPaint);
        // The configured size is restored so the next frame starts again from it.
        middleTextPaint.setTextSize(size);
    }

    /**
     * The x of a slice's label: at its middle angle, halfway between the middle circle and the
     * ring's edge, moved out by centerFarPX.
     */
    protected float getCenterSliceX(float startAngle, float sweepAngle) {
        // The label radius is the midpoint between the middle circle and the slices' edge, (R + m)
        // / 2, where width / 4 is R / 2. Example: R 92 and m 41.4 give 66.7px before centerFarPX,
        // which is 0 unless a subclass sets it.
        return (float) (innerBounds.centerX() + (innerBounds.width() / 4f + middleRadiusPX / 2f + centerFarPX)
                * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
    }

    protected float getCenterSliceY(float startAngle, float sweepAngle) {
        return (float) (innerBounds.centerY() + (innerBounds.width() / 4f + middleRadiusPX / 2f + centerFarPX)
                * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is what makes this view receive the matching ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // performClick runs on every tap, even one outside the ring or with no listener set.
        performClick();
        if (pieSliceClickListener == null) {
            return true;
        }
        float dx = event.getX() - innerBounds.centerX();
        float dy = event.getY() - innerBounds.centerY();
        double distance = Math.hypot(dx, dy);
        // A tap inside the middle circle goes to onCenterClick, and a tap between it and the
        // slices' edge goes to sliceAt; a tap on the border ring or beyond reaches neither.
        if (distance <= middleRadiusPX) {
            pieSliceClickListener.onCenterClick();
        } else if (distance <= innerBounds.width() / 2) {
            // Screen y grows downward, so atan2 gives a clockwise angle in -180..180, matching the
            // Canvas angles.
            int index = sliceAt((float) Math.toDegrees(Math.atan2(dy, dx)));
            if (index >= 0) {
                pieSliceClickListener.onSliceClick(index, itemList.get(index).getValue());
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int sliceAt(float angle) {
        // The tap angle is made relative to twelve o'clock and wrapped into [0, 360). Example: a
        // tap at -120 degrees gives -30, then 330.
        float fromStart = ((angle - START_ANGLE) % 360 + 360) % 360;
        for (int i = 0; i < itemList.size(); i++) {
            float start = itemList.get(i).startAngle - START_ANGLE;
            // Each interval includes its start and excludes its end, so a shared edge belongs to
            // the later slice and a zero-sweep slice never matches; -1 means no slice, as with an
            // empty list.
            if (fromStart >= start && fromStart < start + itemList.get(i).sweepAngle) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Draws a ring-shaped pie chart of portfolio items. Slice labels and the centre label are two-line
 * texts split on "%%", and each second line is followed by an icon chosen by the app theme.
 * initAfter builds the paints, icons and sizes from the superclass's paints, which is why
 * super.initAfter must run first. The draw overrides then reuse those paints and one shared Rect
 * for measuring. Slice labels sit on a circle between the inner bounds and the ring, and only
 * slices of at least minSliceAngle degrees get one.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.view.customfont.CustomFontHelper;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import core.base.common.shared.display.DimensionUnit;
import app.news.home.NewsAppSettings;

public class StockPortfolioChartView extends PieChartWithTextView<PortfolioItem> {
    /**
     * At 15 degrees, a slice needs about 4.2% of a full 360° chart before it is labelled.
     */
    protected float minSliceAngle = 15f;
    private Paint backgroundPaint;
    private Paint labelPaint;
    private Paint middlePaint;
    private Paint middleValuePaint;
    private Rect textBounds;
    private boolean darkTheme;
    private Bitmap smallIconBitmap;
    private Bitmap iconBitmap;
    private float minTextSize;
    private float iconSpacing;
    private int topPadding;

    public StockPortfolioChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shrinks middleValuePaint by 1 px per step until the text is narrower than maxWidth or the
     * size reaches minTextSize. Each call starts again from the full 18 dp size.
     */
    private void fitTextSize(String value, float maxWidth) {
        // Sizes step down by whole pixels from 18 dp. If nothing fits, the last size tried is the
        // smallest step not below minTextSize. For example, at a density of 2 the loop tries 36 px
        // down to 16 px and ends at 16 px.
        for (float textSize = DimensionUnit.DP.toPixels(getContext(), 18); textSize >= minTextSize; textSize -= 1) {
            middleValuePaint.setTextSize(textSize);
            if (middleValuePaint.measureText(value) < maxWidth) {
                break;
            }
        }
    }

    @Override
    protected void drawLabelMiddle(Canvas canvas) {
        if (this.middleText != null) {
            // The text must contain "%%". The first part is the title and the second is the value,
            // and array[1] is read without a length check.
            String[] array = middleText.split("%%");

            float top = middleTextBounds.centerY();
            float cx = middleTextBounds.centerX();
            // Stacked height is topPadding plus both lines' measured heights, and a quarter of it
            // offsets each line from the centre. For example, 28 px of padding, a 20 px title and
            // a 26 px value give 74 px, so the lines sit 18.5 px above and below centerY.
            float textTotalHeight = 0 + topPadding;

            middlePaint.getTextBounds(array[0], 0, array[0].length(), textBounds);
            textTotalHeight += textBounds.height();
            middleValuePaint.getTextBounds(array[1], 0, array[1].length(), textBounds);
            textTotalHeight += textBounds.height();
            float lineOffset = textTotalHeight / 4;

            // ascent is negative, so subtracting (descent + ascent) / 2 moves the baseline down
            // and centres the glyphs vertically on that y.
            float topTitle = (top - lineOffset) - (middlePaint.descent() + middlePaint.ascent()) / 2;
            canvas.drawText(array[0], cx, topTitle, middlePaint);

            // The value shrinks to leave room for the icon within the middle bounds. The title
            // keeps its fixed size.
            fitTextSize(array[1], middleTextBounds.width() - iconBitmap.getWidth());
            float valueTextWidth = middleValuePaint.measureText(array[1]);

            // Text is centre-aligned, so the text centre moves left by half the icon width and
            // half the spacing. This centres the text and icon together on cx, and the icon then
            // starts at the text's right edge.
            float cxValue = cx - iconBitmap.getWidth() / 2 - iconSpacing / 2;
            float topValue = (top + lineOffset) - (middleValuePaint.descent() + middleValuePaint.ascent()) / 2;
            canvas.drawText(array[1], cxValue, topValue, middleValuePaint);
            canvas.drawBitmap(iconBitmap, cxValue + valueTextWidth / 2 + iconSpacing, top + lineOffset - iconBitmap.getHeight() / 2, null);

        }
    }

    @Override
    protected void drawLabels(Canvas canvas) {
        for (int i = 0, length = itemList.size(); i < length; i++) {
            // Uses the same two-line layout as the centre text, but with one paint for both lines,
            // the small icon and no size fitting.
            if (itemList.get(i).sweepAngle >= minSliceAngle) {
                String[] array = itemList.get(i).getText().split("%%");
                float top = getCenterSliceY(itemList.get(i).startAngle, itemList.get(i).sweepAngle);
                float cx = getCenterSliceX(itemList.get(i).startAngle, itemList.get(i).sweepAngle);

                float textTotalHeight = 0 + topPadding;
                labelPaint.getTextBounds(array[0], 0, array[0].length(), textBounds);
                textTotalHeight += textBounds.height();
                labelPaint.getTextBounds(array[1], 0, array[1].length(), textBounds);
                textTotalHeight += textBounds.height();
                float lineOffset = textTotalHeight / 4;

                float topTitle = (top - lineOffset) - (labelPaint.descent() + labelPaint.ascent()) / 2;
                canvas.drawText(array[0], cx, topTitle, labelPaint);


                float valueTextWidth = labelPaint.measureText(array[1]);
                float cxValue = cx - smallIconBitmap.getWidth() / 2 - iconSpacing / 2;
                float topValue = (top + lineOffset) - (labelPaint.descent() + labelPaint.ascent()) / 2;
                canvas.drawText(array[1], cxValue, topValue, labelPaint);
                canvas.drawBitmap(smallIconBitmap, cxValue + valueTextWidth / 2 + iconSpacing, top + lineOffset - smallIconBitmap.getHeight() / 2, null);
            }

        }
    }

    @Override
    protected void drawShadowBackground(Canvas canvas) {
        canvas.drawOval(outerBounds, backgroundPaint);
    }

    @Override
    protected float getCenterSliceX(float startAngle, float sweepAngle) {
        // The radius is a quarter of the inner width, plus half the middle radius, plus
        // centerFarPX, taken at the slice's mid angle. For example, a start of 30° and a sweep of
        // 60° give 60°, where cos places the label at half that radius to the right of centre.
        return (float) (innerBounds.centerX() + (innerBounds.width() / 4f + middleRadiusPX / 2f + centerFarPX) * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
    }

    @Override
    protected float getCenterSliceY(float startAngle, float sweepAngle) {
        return (float) (innerBounds.centerY() + (innerBounds.width() / 4f + middleRadiusPX / 2f + centerFarPX) * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));
    }

    @Override
    public Typeface getLabelTextTypeFace(int position) {
        return CustomFontHelper.getInstance().getTypeFace(getContext(), "700");
    }

    @Override
    public Typeface getMiddleTextTypeFace(int position) {
        return CustomFontHelper.getInstance().getTypeFace(getContext(), "700");
    }

    @Override
    protected void init(Context context) {
        super.init(context);

    }

    @Override
    protected void initAfter(Context context, AttributeSet attrs) {
        // Must come first, because the paints below copy colours from circleBorderPaint, textPaint
        // and middleTextPaint.
        super.initAfter(context, attrs);
        darkTheme = ((NewsAppSettings) MirovelCore.getSettings()).getTheme() == R.style.AppThemeDark;
        textBounds = new Rect();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(circleBorderPaint.getColor());
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textPaint.getColor());
        labelPaint.setTextSize(DimensionUnit.DP.toPixels(context, 12));
        labelPaint.setTypeface(getLabelTextTypeFace(0));
        // Adds a 1 px-blur shadow under each label, offset 1 dp downward.
        labelPaint.setShadowLayer(1f, 0f, DimensionUnit.DP.toPixels(getContext(), 1), Color.parseColor("#4c000000"));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        middlePaint = new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setColor(middleTextPaint.getColor());
        middlePaint.setTextSize(DimensionUnit.DP.toPixels(context, 14));
        middlePaint.setTypeface(getMiddleTextTypeFace(0));
        middlePaint.setTextAlign(Paint.Align.CENTER);

        middleValuePaint = new Paint();
        middleValuePaint.setAntiAlias(true);
        middleValuePaint.setColor(middleTextPaint.getColor());
        middleValuePaint.setTextSize(DimensionUnit.DP.toPixels(context, 18));
        middleValuePaint.setTypeface(getMiddleTextTypeFace(0));
        middleValuePaint.setTextAlign(Paint.Align.CENTER);

        Bitmap tlBitmap;
        if (darkTheme) {
            tlBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_dt_tl);
        } else {
            tlBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_lt_tl);
        }
        // Both icons are scaled without filtering from the same decoded image: 6×9 dp for slice
        // labels and 9×13 dp for the centre value.
        smallIconBitmap = Bitmap.createScaledBitmap(tlBitmap, DimensionUnit.DP.toPixelSize(context, 6), DimensionUnit.DP.toPixelSize(context, 9), false);
        iconBitmap = Bitmap.createScaledBitmap(tlBitmap, DimensionUnit.DP.toPixelSize(context, 9), DimensionUnit.DP.toPixelSize(context, 13), false);
        // Sets the superclass's centerFarPX, which pushes slice labels 8 dp outward in
        // getCenterSliceX/Y. minTextSize is the floor for fitTextSize, and the zero spacing puts
        // icons flush against the text.
        centerFarPX = DimensionUnit.DP.toPixels(context, 8);
        minTextSize = DimensionUnit.DP.toPixels(context, 8);
        iconSpacing = DimensionUnit.DP.toPixels(context, 0);

        // Added to the measured line heights, so it widens the gap between the title and value
        // lines.
        topPadding = DimensionUnit.DP.toPixelSize(context, 14);
    }
}

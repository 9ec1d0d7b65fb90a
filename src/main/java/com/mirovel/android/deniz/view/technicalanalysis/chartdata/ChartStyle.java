/*
 * Immutable set of colours, pixel sizes, line counts and height share for one chart area, produced
 * by a builder. createUpper and createLower start a builder preloaded with defaults for that area.
 * Setters then override values, resolving colour resource ids through the Context and converting
 * dp values to pixels. build copies the builder's values into a new ChartStyle. The public getters
 * expose these values under axis, grid and plot names that differ from the field names, so the
 * comments below tie each getter group to the setter that feeds it.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import android.content.Context;

import com.mirovel.android.core.view.stockchart.core.Appearance;

import denizbank.android.R;

import core.base.common.shared.display.DimensionUnit;

public class ChartStyle {

    /**
     * Fraction of the chart height this area takes, stored as given by setRatio or setRatioRaw.
     */
    private float ratio;

    /**
     * Filled by setUpperLine: resolved fill and outline colours plus outline width in pixels and
     * style.
     */
    private int firstColor;
    private int secondColor;
    private float firstWidth;
    private Appearance.OutlineStyle firstStyle;

    /**
     * Filled by setLowerLine: resolved plot fill and border colours plus outline style.
     */
    private int lowerColor;
    private int lowerBorderColor;
    private Appearance.OutlineStyle lowerStyle;
    /**
     * Grid values filled by setLowerArea, setUpperArea, setUpperAreaColor and setUpperAreaWidth.
     */
    private int lowerAreaColor;
    private float lowerAreaWidth;
    private Appearance.OutlineStyle lowerAreaStyle;
    private int upperAreaColor;
    private float upperAreaWidth;
    private Appearance.OutlineStyle upperAreaStyle;

    /**
     * Pixel sizes from setBand, setInnerBand, setBottomBand, setBandHeight, setPadding,
     * setBottomPadding and setSpacing; some are read back as font sizes.
     */
    private float bandHeight;
    private float padding;
    private float spacing;
    private float bottomPadding;
    private float bandStrokeWidth;
    private float bottomStrokeWidth;
    private float innerMargin;

    /**
     * Resolved band colours; the band and bottom line counts are stored two lower than the count
     * passed to setBand or setBottomBand.
     */
    private int bandColor;
    private int innerColor;
    private int bottomColor;
    private int bandLineCount;
    private int innerLineCount;
    private int bottomLineCount;

    public static ChartStyleBuilder createLower(Context context) {
        return new ChartStyleBuilder(context, ChartPart.LOWER);
    }

    public static ChartStyleBuilder createUpper(Context context) {
        return new ChartStyleBuilder(context, ChartPart.UPPER);
    }

    /**
     * Vertical grid colour, style and width come from setLowerArea.
     */
    public int getVerticalGridColor() {
        return lowerAreaColor;
    }

    public Appearance.OutlineStyle getVerticalGridStyle() {
        return lowerAreaStyle;
    }

    public float getVerticalGridWidth() {
        return lowerAreaWidth;
    }

    /**
     * Fill colour, outline colour, outline style and outline width come from setUpperLine.
     */
    public int getFillColor() {
        return firstColor;
    }

    public int getOutlineColor() {
        return secondColor;
    }

    public Appearance.OutlineStyle getOutlineStyle() {
        return firstStyle;
    }

    public float getOutlineWidth() {
        return firstWidth;
    }

    /**
     * Right axis values come from setInnerBand: the line count as passed, size from padding, font
     * colour from innerColor and font size from innerMargin.
     */
    public int getRightAxisLinesCount() {
        return innerLineCount;
    }

    public float getRightAxisSize() {
        return padding;
    }

    public int getRightAxisFontColor() {
        return innerColor;
    }

    public float getRightAxisFontSize() {
        return innerMargin;
    }

    /**
     * Horizontal grid values come from setUpperArea, or from setUpperAreaColor and
     * setUpperAreaWidth.
     */
    public int getHorizontalGridColor() {
        return upperAreaColor;
    }

    public Appearance.OutlineStyle getHorizontalGridStyle() {
        return upperAreaStyle;
    }

    public float getHorizontalGridWidth() {
        return upperAreaWidth;
    }

    /**
     * Left axis values come from setBand or the single band setters; the line count is the stored,
     * already reduced value, e.g. 5 passed gives 3.
     */
    public int getLeftAxisLinesCount() {
        return bandLineCount;
    }

    public float getLeftAxisSize() {
        return bandHeight;
    }

    public int getLeftAxisFontColor() {
        return bandColor;
    }

    public float getLeftAxisFontSize() {
        return bandStrokeWidth;
    }

    /**
     * Plot fill colour, outline colour and outline style come from setLowerLine.
     */
    public int getPlotFillColor() {
        return lowerColor;
    }

    public int getPlotOutlineColor() {
        return lowerBorderColor;
    }

    public Appearance.OutlineStyle getPlotOutlineStyle() {
        return lowerStyle;
    }

    /**
     * Bottom axis values come from setBottomBand, with the size also settable by setBottomPadding;
     * the line count is already reduced by 2.
     */
    public int getBottomAxisLinesCount() {
        return bottomLineCount;
    }

    public float getBottomAxisSize() {
        return bottomPadding;
    }

    public int getBottomAxisFontColor() {
        return bottomColor;
    }

    public float getBottomAxisFontSize() {
        return bottomStrokeWidth;
    }

    /**
     * Returns the ratio as stored, a fraction such as 0.7 rather than 70.
     */
    public float getHeightInPercents() {
        return ratio;
    }

    /**
     * The top axis size is the spacing set by setSpacing or setOffset.
     */
    public float getTopAxisSize() {
        return spacing;
    }

    /**
     * Copies the builder's values into this instance; the builder's Context is not kept.
     */
    private ChartStyle(ChartStyleBuilder builder) {
        ratio = builder.ratio;
        firstColor = builder.firstColor;
        secondColor = builder.secondColor;
        firstWidth = builder.firstWidth;
        firstStyle = builder.firstStyle;
        lowerColor = builder.lowerColor;
        lowerBorderColor = builder.lowerBorderColor;
        lowerStyle = builder.lowerStyle;

        lowerAreaColor = builder.lowerAreaColor;
        lowerAreaWidth = builder.lowerAreaWidth;
        lowerAreaStyle = builder.lowerAreaStyle;
        upperAreaColor = builder.upperAreaColor;
        upperAreaWidth = builder.upperAreaWidth;
        upperAreaStyle = builder.upperAreaStyle;

        bandHeight = builder.bandHeight;
        padding = builder.padding;
        spacing = builder.spacing;
        bottomPadding = builder.bottomPadding;
        bandStrokeWidth = builder.bandStrokeWidth;
        bottomStrokeWidth = builder.bottomStrokeWidth;
        innerMargin = builder.innerMargin;

        bandColor = builder.bandColor;
        innerColor = builder.innerColor;
        bottomColor = builder.bottomColor;

        bandLineCount = builder.bandLineCount;
        innerLineCount = builder.innerLineCount;
        bottomLineCount = builder.bottomLineCount;
    }

    /**
     * Collects style values for build. Every setter that takes a colour or dp value reads the
     * context stored by the private constructor, which is reached only through createUpper or
     * createLower and always sets that context before applying defaults.
     */
    public static class ChartStyleBuilder {
        private int lowerAreaColor;
        private float lowerAreaWidth;
        private Appearance.OutlineStyle lowerAreaStyle;
        private int upperAreaColor;
        private float upperAreaWidth;
        private Appearance.OutlineStyle upperAreaStyle;

        private int firstColor;
        private int secondColor;
        private float firstWidth;
        private Appearance.OutlineStyle firstStyle;

        private int lowerColor;
        private int lowerBorderColor;
        private float lowerWidth;
        private Appearance.OutlineStyle lowerStyle;

        private float bandHeight;
        private float padding;
        private float spacing;
        private float bottomPadding;
        private float bandStrokeWidth;
        private float bottomStrokeWidth;
        private float innerMargin;

        private int bandColor;
        private int innerColor;
        private int bottomColor;

        private int bandLineCount;
        private int innerLineCount;
        private int bottomLineCount;

        private float ratio;
        private Context context;

        public ChartStyle build() {
            return new ChartStyle(this);
        }

        /**
         * color is a colour resource id resolved through the Context; width is in dp and converted
         * to pixels, e.g. 0 stays 0.
         */
        public ChartStyleBuilder setLowerArea(int color, int width, Appearance.OutlineStyle style) {
            this.lowerAreaColor = context.getResources().getColor(color);
            this.lowerAreaWidth = DimensionUnit.DP.toPixels(context, width);
            this.lowerAreaStyle = style;
            return this;
        }

        /**
         * Same conversions as setLowerArea; these values feed the horizontal grid getters.
         */
        public ChartStyleBuilder setUpperArea(int color, int width, Appearance.OutlineStyle style) {
            this.upperAreaColor = context.getResources().getColor(color);
            this.upperAreaWidth = DimensionUnit.DP.toPixels(context, width);
            this.upperAreaStyle = style;
            return this;
        }

        /**
         * color becomes the fill colour and secondColor the outline colour; width is converted
         * from dp for the outline.
         */
        public ChartStyleBuilder setUpperLine(int color, int secondColor, int width, Appearance.OutlineStyle style) {
            this.firstColor = context.getResources().getColor(color);
            this.secondColor = context.getResources().getColor(secondColor);
            this.firstWidth = DimensionUnit.DP.toPixels(context, width);
            this.firstStyle = style;
            return this;
        }

        /**
         * Sets the plot fill colour, border colour and outline style read by the plot getters.
         */
        public ChartStyleBuilder setLowerLine(int color, int borderColor, int width, Appearance.OutlineStyle style) {
            this.lowerColor = context.getResources().getColor(color);
            this.lowerBorderColor = context.getResources().getColor(borderColor);
            this.lowerWidth = DimensionUnit.DP.toPixels(context, width);
            this.lowerStyle = style;
            return this;
        }

        /**
         * Left axis size in dp, converted to pixels.
         */
        public ChartStyleBuilder setBandHeight(int bandHeight) {
            this.bandHeight = DimensionUnit.DP.toPixels(context, bandHeight);
            return this;
        }

        /**
         * Right axis size in dp, converted to pixels.
         */
        public ChartStyleBuilder setPadding(int padding) {
            this.padding = DimensionUnit.DP.toPixels(context, padding);
            return this;
        }

        /**
         * Top axis size in dp, converted to pixels; setOffset calls this.
         */
        public ChartStyleBuilder setSpacing(int spacing) {
            this.spacing = DimensionUnit.DP.toPixels(context, spacing);
            return this;
        }

        /**
         * The space above the area's plot, in dp (its top axis size).
         */
        public ChartStyleBuilder setOffset(int offset) {
            return setSpacing(offset);
        }

        /**
         * Bottom axis size in dp, converted to pixels.
         */
        public ChartStyleBuilder setBottomPadding(int bottomPadding) {
            this.bottomPadding = DimensionUnit.DP.toPixels(context, bottomPadding);
            return this;
        }

        /**
         * Only values above 1 are rejected, so passing 70 throws while 0.7 is stored; 1 itself is
         * accepted.
         */
        public ChartStyleBuilder setRatio(float ratio) {
            if (ratio > 1) {
                throw new IllegalArgumentException("Percentage cannot be bigger than 1. It must be between 0.0 - 1.0");
            }
            this.ratio = ratio;
            return this;
        }

        /**
         * Stores the ratio with no range check, so values above 1 pass through.
         */
        public ChartStyleBuilder setRatioRaw(float ratio) {
            this.ratio = ratio;
            return this;
        }

        /**
         * Requires at least 2 and stores two fewer, e.g. 2 becomes 0 and 5 becomes 3.
         */
        public ChartStyleBuilder setBandLineCount(int bandLineCount) {
            if (bandLineCount < 2) {
                throw new IllegalArgumentException("Line count cannot be smaller than 2");
            }
            this.bandLineCount = bandLineCount - 2;
            return this;
        }

        /**
         * Colour resource id resolved through the Context for the left axis font colour.
         */
        public ChartStyleBuilder setBandColor(int bandColor) {
            this.bandColor = context.getResources().getColor(bandColor);
            return this;
        }

        /**
         * Colour resource id resolved through the Context for the right axis font colour.
         */
        public ChartStyleBuilder setInnerColor(int innerColor) {
            this.innerColor = context.getResources().getColor(innerColor);
            return this;
        }

        public ChartStyleBuilder setUpperAreaColor(int upperGridColor) {
            this.upperAreaColor = context.getResources().getColor(upperGridColor);
            return this;
        }

        public ChartStyleBuilder setUpperAreaWidth(int upperGridWidth) {
            this.upperAreaWidth = DimensionUnit.DP.toPixels(context, upperGridWidth);
            return this;
        }

        /**
         * Sets bottom axis size and font size from dp, resolves the colour, and stores lineCount
         * minus 2 with no check, e.g. 3 becomes 1.
         */
        public ChartStyleBuilder setBottomBand(int bottomBandHeight, int strokeWidth, int lineCount, int color) {
            this.bottomPadding = DimensionUnit.DP.toPixels(context, bottomBandHeight);
            this.bottomStrokeWidth = DimensionUnit.DP.toPixels(context, strokeWidth);
            this.bottomLineCount = lineCount - 2;
            this.bottomColor = context.getResources().getColor(color);
            return this;
        }

        /**
         * Sets left axis size and font size from dp, resolves the colour, and stores lineCount
         * minus 2 without the check made by setBandLineCount, e.g. 5 becomes 3.
         */
        public ChartStyleBuilder setBand(int bandHeight, int strokeWidth, int lineCount, int color) {
            this.bandHeight = DimensionUnit.DP.toPixels(context, bandHeight);
            this.bandStrokeWidth = DimensionUnit.DP.toPixels(context, strokeWidth);
            this.bandLineCount = lineCount - 2;
            this.bandColor = context.getResources().getColor(color);
            return this;
        }

        /**
         * Sets right axis size, font size and colour; innerLineCount is stored as passed, not
         * reduced by 2 as in setBand.
         */
        public ChartStyleBuilder setInnerBand(int padding, int innerMargin, int innerLineCount, int innerColor) {
            this.padding = DimensionUnit.DP.toPixels(context, padding);
            this.innerMargin = DimensionUnit.DP.toPixels(context, innerMargin);
            this.innerLineCount = innerLineCount;
            this.innerColor = context.getResources().getColor(innerColor);
            return this;
        }

        /**
         * Applies area defaults. LOWER gets ratio 0.3, band and bottom line counts 3 (stored as 1)
         * and a transparent inner band with 5 dp padding. Any other part, including NONE, gets
         * ratio 0.7, counts 5 (stored as 3) and a white inner band with 16 dp padding and 8 dp
         * innerMargin. Both get transparent lines and grids of width 0 and 10 dp spacing.
         */
        private ChartStyleBuilder(Context context, ChartPart chartPart) {
            // Stored before any setter runs, because the setters below resolve resources and dp
            // through it.
            this.context = context;
            if (chartPart == ChartPart.LOWER) {
                setRatio(0.3f);
                setUpperLine(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setLowerLine(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setLowerArea(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setUpperArea(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setBand(48, 8, 3, R.color.white);
                setBottomBand(48, 8, 3, R.color.white);
                setInnerBand(5, 0, 6, R.color.transparent);
                setSpacing(10);
            } else {
                setRatio(0.7f);
                setUpperLine(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setLowerLine(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setLowerArea(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setUpperArea(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setBand(48, 8, 5, R.color.white);
                setBottomBand(48, 8, 5, R.color.white);
                setInnerBand(16, 8, 6, R.color.white);
                setSpacing(10);
            }
        }
    }
}

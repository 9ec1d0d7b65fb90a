/*
 * Crosshair appearance fixed at creation: which lines to draw, line width and colour, and a second
 * colour and size read as font colour and size. create resolves both colour resource ids through
 * the Context and converts both sizes from dp to pixels.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import android.content.Context;

import core.base.common.shared.display.DimensionUnit;

public class CrosshairStyle {

    public enum CrosshairMode {
        NONE,
        VERTICAL,
        HORIZONTAL,
        VERTICAL_HORIZONTAL
    }

    /**
     * The mode is stored as given; a null mode passes through unchecked.
     */
    private CrosshairMode mode;
    private float width;
    private int color;
    private int borderColor;
    private float borderWidth;

    private CrosshairStyle(Context context, CrosshairMode mode, int width, int color, int borderColor, int borderWidth) {
        this.mode = mode;
        this.width = DimensionUnit.DP.toPixels(context, width);
        this.color = context.getResources().getColor(color);
        this.borderColor = context.getResources().getColor(borderColor);
        this.borderWidth = DimensionUnit.DP.toPixels(context, borderWidth);
    }

    public static CrosshairStyle create(Context context, CrosshairMode mode, int width, int color, int borderColor, int borderWidth) {
        return new CrosshairStyle(context, mode, width, color, borderColor, borderWidth);
    }

    public int getLineColor() {
        return color;
    }

    public CrosshairMode getMode() {
        return mode;
    }

    /**
     * Font colour and size come from the borderColor and borderWidth arguments of create.
     */
    public int getFontColor() {
        return borderColor;
    }

    public float getFontSize() {
        return borderWidth;
    }

    public float getLineWidth() {
        return width;
    }
}

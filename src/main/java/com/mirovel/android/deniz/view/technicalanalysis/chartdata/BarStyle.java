/*
 * Holds two resolved colours and a stroke width in pixels for bar charts. create resolves the
 * cool_red and cool_green colour resources and a width of 1 dp against the Context, and the
 * getters return the stored values.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import android.content.Context;

import denizbank.android.R;

import core.base.common.shared.display.DimensionUnit;

public class BarStyle {
    private int upColor;
    private int downColor;
    private float width;

    private BarStyle(Context context, int upColor, int downColor, int width) {
        this.upColor = context.getResources().getColor(upColor);
        this.downColor = context.getResources().getColor(downColor);
        this.width = DimensionUnit.DP.toPixels(context, width);

    }

    public static BarStyle create(Context context) {
        return new BarStyle(context,
                R.color.cool_red,
                R.color.cool_green,
                1
        );
    }


    /**
     * Returns upColor, which create fills from R.color.cool_red; getLineColor returns downColor,
     * filled from R.color.cool_green.
     */
    public int getVolumeColor() {
        return upColor;
    }

    public int getLineColor() {
        return downColor;
    }

    public float getLineWidth() {
        return width;
    }

}

/*
 * Wraps one LinearSeries set up as a plain line. The constructor resolves the colour resource and
 * converts the stroke width from dp to pixels using the Context. It then gives the series hidden
 * points, the given name, a solid outline in that colour and width, zero fill colours and the left
 * y axis. IndicatorFactory puts LineData objects into the series maps it builds.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import android.content.Context;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.series.LinearSeries;

import core.base.common.shared.display.DimensionUnit;

public class LineData {

    private LinearSeries linearSeries;
    private String lineName;
    private int color;
    private float lineStrokeWidth;


    private LineData(Context context, String lineName, int color, int lineStrokeWidth) {
        this.lineName = lineName;
        // The color parameter is a resource id; the field keeps the resolved colour value that
        // getColor returns and the outline uses.
        this.color = context.getResources().getColor(color);
        this.lineStrokeWidth = DimensionUnit.DP.toPixels(context, lineStrokeWidth);

        linearSeries = new LinearSeries();
        linearSeries.setPointsVisible(false);
        linearSeries.setName(lineName);
        linearSeries.getAppearance().setOutlineColor(this.color);
        linearSeries.getAppearance().setOutlineWidth(this.lineStrokeWidth);
        linearSeries.getAppearance().setOutlineStyle(Appearance.OutlineStyle.SOLID);
        // Both fill colours are 0, which as an ARGB int is fully transparent, so only the outline
        // line is drawn.
        linearSeries.getAppearance().setPrimaryFillColor(0);
        linearSeries.getAppearance().setSecondaryFillColor(0);
        linearSeries.setYAxisSide(Axis.Side.LEFT);

    }

    public static LineData create(Context context,
                                  String lineName, int color, int lineStrokeWidth) {
        return new LineData(context, lineName, color, lineStrokeWidth);
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return lineName;
    }

    public LinearSeries getSeries() {
        return linearSeries;
    }

    @Override
    public String toString() {
        return "LineData{" +
                "linearSeries=" + linearSeries +
                ", lineStrokeWidth=" + lineStrokeWidth +
                ", color=" + color +
                ", lineName='" + lineName + '\'' +
                '}';
    }
}

/*
 * Builds a chart with a price area and an indicator area that share one bottom axis range, then
 * lays it out at 400 by 500. Checks area heights, both vertical ranges and the shared horizontal
 * window. Also checks that a touch near a point puts the crosshair on that point's x. The label
 * format provider is the hook that captures the x the crosshair settled on.
 */
package com.mirovel.android.core.view.stockchart;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.core.AxisRange;
import com.mirovel.android.core.view.stockchart.series.LinearSeries;
import com.mirovel.android.core.view.stockchart.series.StockSeries;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import denizbank.android.R;

@RunWith(RobolectricTestRunner.class)
public class StockChartViewTest {

    /**
     * Stays NaN until the crosshair formats a label, so a touch that places no crosshair fails the
     * last assertion.
     */
    private double touchedX = Double.NaN;

    @Test
    public void chartLaysOutTheRangeOfItsDataAndPutsTheCrosshairOnTheTouchedPoint() {
        Context context = RuntimeEnvironment.getApplication();
        StockChartView chart = new StockChartView(context);
        Area main = chart.addArea();
        main.setAutoHeight(false);
        // Fixed shares of 0.8 and 0.2 of the 500-pixel height give the 400 and 100 asserted below.
        main.setHeightInPercents(0.8f);
        Area lower = chart.addArea();
        lower.setAutoHeight(false);
        lower.setHeightInPercents(0.2f);
        // One range is shared on the bottom side, so both areas use the same x window of -0.5 to
        // 3.5.
        chart.enableGlobalAxisRange(Axis.Side.BOTTOM, new AxisRange());

        StockSeries prices = new StockSeries();
        // Across the four points the values run from 9 to 14, the span behind the main area's
        // range.
        prices.addPoint(10, 11, 9, 10);
        prices.addPoint(10, 12, 10, 11);
        prices.addPoint(11, 13, 11, 12);
        prices.addPoint(12, 14, 10, 13);
        main.getSeries().add(prices);
        LinearSeries rsi = LineData.create(context, "RSI", R.color.indicator_rsi, 1).getSeries();
        // Hiding the first RSI point leaves 40..80: its span of 40 gives a 5% margin of 2, so the
        // range is 38 to 82.
        rsi.addPoint(0).setVisible(false);
        rsi.addPoint(40);
        rsi.addPoint(60);
        rsi.addPoint(80);
        lower.getSeries().add(rsi);
        chart.getCrosshair().setLabelFormatProvider((crosshair, plot, xValue, yValue) -> {
            touchedX = xValue;
            return "label";
        });

        // layout gives the chart its size; layoutAreas then splits it among the areas and works
        // out the ranges, and the asserts need both steps.
        chart.layout(0, 0, 400, 500);
        chart.layoutAreas();

        assertEquals(400, main.getBounds().height(), 1e-3);
        assertEquals(100, lower.getBounds().height(), 1e-3);
        // four points at x 0..3, each half a unit from the edges
        assertEquals(-0.5, chart.getGlobalAxisRange(Axis.Side.BOTTOM).getViewMin(), 1e-9);
        assertEquals(3.5, chart.getGlobalAxisRange(Axis.Side.BOTTOM).getViewMax(), 1e-9);
        // prices 9..14 with a 5% margin of their span 5; the hidden first RSI point is left out
        assertEquals(8.75, main.getLeftAxis().getAxisRange().getMin(), 1e-9);
        assertEquals(14.25, main.getLeftAxis().getAxisRange().getMax(), 1e-9);
        assertEquals(38, lower.getLeftAxis().getAxisRange().getMin(), 1e-9);
        assertEquals(82, lower.getLeftAxis().getAxisRange().getMax(), 1e-9);

        // A quarter unit right of point 2 is nearer 2 than 3, so the crosshair is expected to snap
        // to x 2.0; y 100 lies inside the main area's 0..400.
        float x = main.toScreenX(2) + main.getUnitWidth() / 4;
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        assertEquals(2.0, touchedX, 0);
    }
}

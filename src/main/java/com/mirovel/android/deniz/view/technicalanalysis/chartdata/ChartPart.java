/*
 * Names the chart area an element or style belongs to: upper, lower, or none.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

public enum ChartPart {
    UPPER,
    LOWER,
    NONE
}

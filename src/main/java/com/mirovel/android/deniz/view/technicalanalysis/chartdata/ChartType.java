/*
 * Lists the three chart kinds: line, bar and candle.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

public enum ChartType {
    LINE,
    BAR,
    CANDLE
}

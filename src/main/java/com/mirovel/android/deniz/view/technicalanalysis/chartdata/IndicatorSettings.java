/*
 * Bundles the crosshair style, the upper and lower ChartStyle, the BarStyle and the
 * DateTimeFormats for an indicator chart. create only forwards to the private constructor, there
 * are no setters, and the getters return the stored references.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

public class IndicatorSettings {
    /**
     * Field names differ from the getters: indicator is read through getCrosshairStyle, topSeries
     * through getUpperAreaStyle, bottomSeries through getLowerAreaStyle and type through getType.
     */
    private CrosshairStyle indicator;
    private ChartStyle topSeries;
    private ChartStyle bottomSeries;
    private BarStyle barStyle;
    private DateTimeFormats type;


    private IndicatorSettings(CrosshairStyle indicator,
                              ChartStyle topSeries,
                              ChartStyle bottomSeries,
                              BarStyle barStyle,
                              DateTimeFormats type) {
        this.indicator = indicator;
        this.topSeries = topSeries;
        this.bottomSeries = bottomSeries;
        this.barStyle = barStyle;
        this.type = type;
    }

    public static IndicatorSettings create(CrosshairStyle indicator,
                                           ChartStyle topSeries,
                                           ChartStyle bottomSeries,
                                           BarStyle barStyle,
                                           DateTimeFormats type) {
        return new IndicatorSettings(indicator, topSeries, bottomSeries,barStyle,type);
    }

    public CrosshairStyle getCrosshairStyle() {
        return indicator;
    }

    public DateTimeFormats getType() {
        return type;
    }

    public ChartStyle getLowerAreaStyle() {
        return bottomSeries;
    }

    public ChartStyle getUpperAreaStyle() {
        return topSeries;
    }

    public BarStyle getBarStyle() {
        return barStyle;
    }

}

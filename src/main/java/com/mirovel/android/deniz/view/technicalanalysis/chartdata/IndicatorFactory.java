/*
 * Builds IndicatorElementViewData for each supported indicator by pairing one, two or three
 * LineData series with short string keys. Each typed method fixes the IndicatorType and the key
 * letters, then delegates to create, createWithTwoSeries or createWithThreeSeries. Those helpers
 * first check that the definition carries the expected type and throw IllegalStateException if it
 * does not. They then put the series into a fresh OrderedMap and pass it, with the definition,
 * title and ChartPart, to IndicatorElementViewData.create.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import core.base.common.shared.chart.indicator.model.IndicatorType;
import util.collection.OrderedMap;

public class IndicatorFactory {

    /**
     * Builds an EMA element whose single series is stored under the key "m". It throws
     * IllegalStateException when the definition's type is not EMA.
     */
    public static IndicatorElementViewData createEma(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,
                                               LineData lineData) {
        return create(IndicatorType.EMA,
                definition,
                title,
                "m",
                chartPart,
                lineData);
    }

    /**
     * Same as createEma but for SMA. It also stores its one series under "m", so the key alone does not
     * tell these indicators apart.
     */
    public static IndicatorElementViewData createSma(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,
                                               LineData lineData) {
        return create(IndicatorType.SMA,
                definition,
                title,
                "m",
                chartPart,
                lineData);
    }

    /**
     * Same as createEma but for WMA, again with the key "m".
     */
    public static IndicatorElementViewData createWma(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,
                                               LineData lineData) {
        return create(IndicatorType.WMA,
                definition,
                title,
                "m",
                chartPart,
                lineData);
    }

    /**
     * Bollinger is the only caller of createWithThreeSeries in this class: lineDataUp, lineDataMid
     * and lineDataDown are put under "u", "m" and "l", in that order.
     */
    public static IndicatorElementViewData createBollinger(IndicatorDefinition definition,
                                                     String title,
                                                     ChartPart chartPart,
                                                     LineData lineDataUp,
                                                     LineData lineDataMid,
                                                     LineData lineDataDown) {
        return createWithThreeSeries(IndicatorType.BOLLINGER,
                definition,
                title,
                chartPart,
                "u",
                lineDataUp,
                "m",
                lineDataMid,
                "l",
                lineDataDown);
    }

    /**
     * TSF keeps its single series under "t".
     */
    public static IndicatorElementViewData createTsf(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,
                                               LineData lineData) {
        return create(IndicatorType.TSF,
                definition,
                title,
                "t",
                chartPart,
                lineData);
    }

    /**
     * Keys only need to be distinct within one indicator's map, so SAR's "s" does not clash with
     * the "s" that MACD uses for its signal line.
     */
    public static IndicatorElementViewData createSar(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,

                                               LineData lineData) {
        return create(IndicatorType.SAR,
                definition,
                title,
                "s",
                chartPart,
                lineData);
    }

    /**
     * RSI keeps its single series under "r".
     */
    public static IndicatorElementViewData createRsi(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,
                                               LineData lineData) {
        return create(IndicatorType.RSI,
                definition,
                title,
                "r",
                chartPart,
                lineData);
    }

    /**
     * MACD maps lineDataMacd to "m" and then lineDataSignal to "s".
     */
    public static IndicatorElementViewData createMacd(IndicatorDefinition definition,
                                                String title,
                                                ChartPart chartPart,
                                                LineData lineDataMacd,
                                                LineData lineDataSignal) {

        return createWithTwoSeries(IndicatorType.MACD,
                definition,
                title,
                chartPart,
                "m",
                lineDataMacd,
                "s",
                lineDataSignal);

    }

    /**
     * Built with IndicatorType.STOCHSLOW. The first series argument goes under "d" and the second
     * under "k", so callers must pass the signal line before the K line.
     */
    public static IndicatorElementViewData createStochastic(IndicatorDefinition definition,
                                                     String title,
                                                     ChartPart chartPart,
                                                     LineData lineDataSignal,
                                                     LineData lineDateK) {
        return createWithTwoSeries(IndicatorType.STOCHSLOW,
                definition,
                title,
                chartPart,
                "d",
                lineDataSignal,
                "k",
                lineDateK);
    }

    /**
     * Aroon maps lineDataUp to "u" and lineDataDown to "l".
     */
    public static IndicatorElementViewData createAroon(IndicatorDefinition definition,
                                                 String title,
                                                 ChartPart chartPart,
                                                 LineData lineDataUp,
                                                 LineData lineDataDown) {
        return createWithTwoSeries(IndicatorType.AROON,
                definition,
                title,
                chartPart,
                "u",
                lineDataUp,
                "l",
                lineDataDown);
    }

    /**
     * CCI keeps its single series under "c".
     */
    public static IndicatorElementViewData createCci(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,
                                               LineData lineData) {
        return create(IndicatorType.CCI,
                definition,
                title,
                "c",
                chartPart,
                lineData);
    }

    /**
     * ADX keeps its single series under "a".
     */
    public static IndicatorElementViewData createAdx(IndicatorDefinition definition,
                                               String title,
                                               ChartPart chartPart,

                                               LineData lineData) {
        return create(IndicatorType.ADX,
                definition,
                title,
                "a",
                chartPart,
                lineData);
    }


    /**
     * Shared single-series path: indicatorArgs becomes the map key for lineData, and indicatorType
     * is the type the definition must carry. A null definition throws NullPointerException at the
     * type check, before anything is built.
     */
    public static IndicatorElementViewData create(IndicatorType indicatorType,
                                                  IndicatorDefinition definition,
                                                  String title,
                                                  String indicatorArgs,
                                                  ChartPart chartPart,
                                                  LineData lineData) {
        // This compares identity against the definition's own type. For example, createEma given a
        // definition of type SMA fails here and builds nothing.
        if (indicatorType != definition.getIndicatorType())
            throw new IllegalStateException("Indicator type must be: " + indicatorType);

        // A new map is made on every call, so no two elements share a series map.
        OrderedMap<String, LineData> lineDataMap = new OrderedMap<>();
        lineDataMap.put(indicatorArgs, lineData);

        return IndicatorElementViewData.create(definition,
                title,
                lineDataMap,
                chartPart);
    }

    /**
     * Two-series path used by MACD, Stochastic and Aroon, with the same type check as create. The
     * keys are put in argument order.
     */
    public static IndicatorElementViewData createWithTwoSeries(IndicatorType indicatorType,
                                                               IndicatorDefinition definition,
                                                               String title,
                                                               ChartPart chartPart,
                                                               String indicatorArgs1,
                                                               LineData lineData1,
                                                               String indicatorArgs2,
                                                               LineData lineData2) {
        if (indicatorType != definition.getIndicatorType())
            throw new IllegalStateException("Indicator type must be: " + indicatorType);

        // Every caller in this class passes two different keys, so each series gets its own entry.
        OrderedMap<String, LineData> lineDataMap = new OrderedMap<>();
        lineDataMap.put(indicatorArgs1, lineData1);
        lineDataMap.put(indicatorArgs2, lineData2);

        return IndicatorElementViewData.create(definition,
                title,
                lineDataMap,
                chartPart);
    }

    /**
     * Three-series path with the same type check; its keys are put in argument order, first,
     * second, third.
     */
    public static IndicatorElementViewData createWithThreeSeries(IndicatorType indicatorType,
                                                                 IndicatorDefinition definition,
                                                                 String title,
                                                                 ChartPart chartPart,
                                                                 String indicatorArgs1,
                                                                 LineData lineData1,
                                                                 String indicatorArgs2,
                                                                 LineData lineData2,
                                                                 String indicatorArgs3,
                                                                 LineData lineData3) {

        if (indicatorType != definition.getIndicatorType())
            throw new IllegalStateException("Indicator type must be: " + indicatorType);

        OrderedMap<String, LineData> lineDataMap = new OrderedMap<>();
        lineDataMap.put(indicatorArgs1, lineData1);
        lineDataMap.put(indicatorArgs2, lineData2);
        lineDataMap.put(indicatorArgs3, lineData3);

        return IndicatorElementViewData.create(definition,
                title,
                lineDataMap,
                chartPart);

    }
}

/*
 * Chart element for an indicator: it adds the IndicatorDefinition to the base element data and
 * starts hidden, with visibility false, in whatever chart part the caller gives. The private
 * constructor makes create the only way to build one.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import util.collection.OrderedMap;

public class IndicatorElementViewData extends ElementViewData {

    private IndicatorDefinition indicator;

    private IndicatorElementViewData(IndicatorDefinition indicator, String name, OrderedMap<String, LineData> lineDataListMap, ChartPart chartPart) {
        super(name, lineDataListMap, chartPart, false);
        this.indicator = indicator;
    }

    public static IndicatorElementViewData create(IndicatorDefinition indicatorDefinition, String name, OrderedMap<String, LineData> lineDataListMap, ChartPart chartViewPart) {
        return new IndicatorElementViewData(indicatorDefinition, name, lineDataListMap, chartViewPart);
    }

    public IndicatorDefinition getIndicator() {
        return indicator;
    }

    @Override
    public String toString() {
        return super.toString() + " - IndicatorViewData{" +
                "indicator=" + indicator +
                '}';
    }
}

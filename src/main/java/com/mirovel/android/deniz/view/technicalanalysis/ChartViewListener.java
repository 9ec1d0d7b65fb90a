/*
 * Callback contract through which a chart view reports indicator additions and removals, crosshair
 * movement, changes of the visible date range and selection of a chart element.
 */
package com.mirovel.android.deniz.view.technicalanalysis;

import com.mirovel.android.deniz.view.technicalanalysis.chartdata.ChartType;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.CrosshairData;
import com.mirovel.android.deniz.view.technicalanalysis.chartdata.IndicatorElementViewData;

import market.data.android.core.util.date.DateValue;

public interface ChartViewListener {
    void onIndicatorAdded(IndicatorElementViewData indicatorElement);

    void onIndicatorRemoved(IndicatorElementViewData indicatorElement);

    void onCrosshairChanged(CrosshairData crosshairData);

    /**
     * min and max bound the date range now shown on the chart.
     */
    void onRangeChanged(DateValue min, DateValue max);

    void onElementSelected(ChartType element);
}

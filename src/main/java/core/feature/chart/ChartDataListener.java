package core.feature.chart;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import java.util.List;

/**
 * Receives the line chart points a data source made.
 */
public interface ChartDataListener {

    void onDataReady(List<ChartData> chartData);
}

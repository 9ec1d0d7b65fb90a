package core.feature.chart;

import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a symbol's chart points into line chart points (time in milliseconds, value) and hands
 * them to its listener.
 */
public class ChartDataSource {

    private final ChartDataListener listener;

    public ChartDataSource(ChartDataListener listener) {
        this.listener = listener;
    }

    public void setPoints(List<ChartPoint> points) {
        List<ChartData> chartData = new ArrayList<>();
        for (ChartPoint point : points) {
            chartData.add(new ChartData(point.getDate().getTime(), point.getValue()));
        }
        listener.onDataReady(chartData);
    }
}

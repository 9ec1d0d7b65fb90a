package lib.core.modules.view.chart.binder;

import android.content.Context;

import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.view.linechart.LineChart;

import app.chart.ChartController;

import java.util.List;

/**
 * The symbol chart look of ChartController for a line chart that is given its points directly.
 */
public class LineChartBinder extends ChartController {

    public LineChartBinder(Context context, LineChart lineChart) {
        super(context, lineChart);
    }

    public void setData(List<ChartPoint> points) {
        setChartData(points);
    }
}

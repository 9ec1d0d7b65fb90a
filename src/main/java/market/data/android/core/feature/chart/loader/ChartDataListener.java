package market.data.android.core.feature.chart.loader;

import core.client.sdk.base.model.error.ErrorType;
import market.data.android.core.feature.chart.model.ChartPeriodInfo;
import market.data.android.core.util.date.DateValue;
import shared.app.android.core.data.chart.model.ChartDataSource;
import shared.app.android.core.data.chart.model.HistoricalBar;

import java.util.List;

/**
 * Progress of a chart load, on the main thread.
 */
public interface ChartDataListener {

    void onStart();

    /**
     * startDate and endDate are the first and last bar's dates, null when no bar came.
     */
    void onComplete(ChartDataSource dataSource, List<HistoricalBar> barList, DateValue startDate, DateValue endDate,
                    ChartPeriodInfo period);

    void onError(ErrorType errorType);
}

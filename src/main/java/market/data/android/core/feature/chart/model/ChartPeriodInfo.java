package market.data.android.core.feature.chart.model;

/**
 * The period a completed chart load was made for.
 */
public class ChartPeriodInfo {

    private final Period period;

    public ChartPeriodInfo(Period period) {
        this.period = period;
    }

    public Period getPeriod() {
        return period;
    }
}

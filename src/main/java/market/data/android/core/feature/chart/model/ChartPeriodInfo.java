package market.data.android.core.feature.chart.model;

/**
 * The period and bar count a completed chart load was made for.
 */
public class ChartPeriodInfo {

    private final Period period;
    private final int barCount;

    public ChartPeriodInfo(Period period, int barCount) {
        this.period = period;
        this.barCount = barCount;
    }

    public Period getPeriod() {
        return period;
    }

    public int getBarCount() {
        return barCount;
    }
}

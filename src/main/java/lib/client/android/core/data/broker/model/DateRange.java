package lib.client.android.core.data.broker.model;

import market.data.android.core.util.date.DateValue;

/**
 * The first and the last day of a broker distribution.
 */
public class DateRange {

    private final DateValue startDate;
    private final DateValue endDate;

    public DateRange(DateValue startDate, DateValue endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DateValue getStartDate() {
        return startDate;
    }

    public DateValue getEndDate() {
        return endDate;
    }
}

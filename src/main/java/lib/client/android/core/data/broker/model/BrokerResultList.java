package lib.client.android.core.data.broker.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;

/**
 * The days the broker distribution of a symbol is available for, oldest first.
 */
public class BrokerResultList {

    private final List<DateValue> dates;

    public BrokerResultList(List<DateValue> dates) {
        this.dates = dates;
    }

    /**
     * Reads the service's days ["yyyyMMdd", ...]; a day that is no date is left out.
     */
    public static BrokerResultList parse(JSONArray days) throws JSONException {
        List<DateValue> dates = new ArrayList<>();
        for (int i = 0; i < days.length(); i++) {
            DateValue date = DateFormatter.parse(days.getString(i));
            if (date != null) {
                dates.add(date);
            }
        }
        dates.sort(null);
        return new BrokerResultList(dates);
    }

    public List<DateValue> getDates() {
        return dates;
    }
}

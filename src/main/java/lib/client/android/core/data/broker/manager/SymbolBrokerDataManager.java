/*
 * Loads the broker distribution of one symbol in two calls that share the symbol and the filter.
 * load checks the AKD permission, asks the cloud server for the available days and keeps them as
 * an Availability. refresh checks the same permission, asks for the distribution between the
 * filter's start and end dates and turns the first range of the reply into a table and a chart.
 * Each call reports its waiting state before and after the request through its own loading method,
 * and its failures through its own error method.
 */
package lib.client.android.core.data.broker.manager;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.SortOrder;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.date.DateFormatter;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.data.broker.model.BrokerData;
import lib.client.android.core.data.broker.model.BrokerFigures;
import lib.client.android.core.data.broker.model.BrokerResultList;
import lib.client.android.core.data.broker.model.DateRange;
import lib.client.android.core.data.broker.model.SortColumn;
import lib.client.android.core.util.event.model.LoadingEvent;
import market.data.android.core.util.date.DateValue;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.market.android.core.module.symbolbroker.model.BrokerDataResponse;

/**
 * The broker distribution (AKD) of one symbol from the cloud historical service: load reads the
 * days it is available for (historical-service/akd/dates), refresh what each broker bought and
 * sold over the filter's days (historical-service/akd, in the shape of the consolidated
 * settlement: [{"from","to","i":[broker items]}]), handed on as a table and as a chart. The AKD
 * module permission must permit it; otherwise NOT_AUTHORIZED is reported with the permission's
 * warning and nothing is read.
 */
public class SymbolBrokerDataManager {

    static final String DATES_PATH = "historical-service/akd/dates";
    static final String DATA_PATH = "historical-service/akd";

    private final SymbolBrokerDataCallback callback;
    /**
     * Shared with callers through getFilter; refresh reads its values when it is called, so
     * changes made afterwards apply to the next refresh.
     */
    private final Filter filter = new Filter();
    private Symbol symbol;
    /**
     * Both are cleared by updateSymbol so that values read for the previous symbol are not offered
     * for the new one.
     */
    private Availability availability;
    private DateRange dateRange;

    protected SymbolBrokerDataManager(Symbol symbol, SymbolBrokerDataCallback callback) {
        this.symbol = symbol;
        this.callback = callback;
    }

    public static SymbolBrokerDataManager create(Symbol symbol, SymbolBrokerDataCallback callback) {
        return new SymbolBrokerDataManager(symbol, callback);
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * The days loaded last; null before.
     */
    public Availability getAvailability() {
        return availability;
    }

    /**
     * The days of the distribution loaded last; null before.
     */
    public DateRange getDateRange() {
        return dateRange;
    }

    /**
     * Another symbol; its days and distribution are read by the next load.
     */
    public void updateSymbol(Symbol symbol) {
        this.symbol = symbol;
        availability = null;
        // The filter is kept, so its days and sorting carry over to the new symbol.
        dateRange = null;
    }

    public void load() {
        // A refusal ends here without any loading event, so the screen gets onError without a
        // preceding waiting state.
        RequestEvent refused = refusal();
        if (refused != null) {
            callback.onError(refused);
            return;
        }
        callback.onLoadingStateChanged(new LoadingEvent(true));
        RequestParams params = RequestParams.builder().put("code", symbol.getCloudCode()).build();
        PortalRequest.create(ServerType.CLOUD_SERVER, DATES_PATH, params, new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                BrokerResultList dates = BrokerResultList.parse(new JSONArray(body));
                // Stored before the callbacks run, so getAvailability already returns the new days
                // inside onDataLoaded.
                availability = new Availability(dates.getDates());
                // The waiting state ends before the result is delivered, and likewise before the
                // error on failure.
                callback.onLoadingStateChanged(new LoadingEvent(false));
                callback.onDataLoaded(event, dates);
            }

            @Override
            public void onFailure(RequestEvent event) {
                callback.onLoadingStateChanged(new LoadingEvent(false));
                callback.onError(event);
            }
        }).send();
    }

    public void refresh() {
        RequestEvent refused = refusal();
        if (refused != null) {
            callback.onFetchError(refused);
            return;
        }
        callback.onRefreshLoading(new LoadingEvent(true));
        RequestParams params = RequestParams.builder().put("code", symbol.getCloudCode())
                .put("from", DateFormatter.format(filter.startDate)).put("to", DateFormatter.format(filter.endDate)).build();
        PortalRequest.create(ServerType.CLOUD_SERVER, DATA_PATH, params, new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                JSONArray reply = new JSONArray(body);
                // An empty array is turned into a FAIL_RESPONSE_EMPTY event carrying the reply's
                // code and last-modified value and handed to onFailure, so the screen sees a
                // failed fetch after its waiting state ends.
                if (reply.length() == 0) {
                    onFailure(new RequestEvent(ErrorType.FAIL_RESPONSE_EMPTY, event.getCode(), "", "", event.getLastModified()));
                    return;
                }
                // Only the first range of the reply is read; any further ranges are ignored.
                JSONObject range = reply.getJSONObject(0);
                JSONArray items = range.getJSONArray("i");
                List<BrokerFigures> brokers = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    brokers.add(BrokerFigures.parse(items.getJSONObject(i)));
                }
                // The range comes from the reply, not the filter, so it shows which days the
                // server actually covered.
                DateRange served = new DateRange(DateFormatter.parse(range.optString("from")), DateFormatter.parse(range.optString("to")));
                BrokerDataResponse table = BrokerDataResponse.create(brokers, filter.sortColumn, filter.sortOrder, served);
                // Table and chart are built from the same broker list; filter.columns are the
                // colours of the chart's slices, and with none set the slices get no colour.
                BrokerData chart = BrokerData.create(brokers, filter.sortColumn, filter.columns, served);
                // Set only after both were built, so a reply that fails to parse leaves the
                // previous range in place.
                dateRange = served;
                callback.onRefreshLoading(new LoadingEvent(false));
                callback.onResponseFailed(event, table);
                callback.onChartDataLoaded(event, chart);
            }

            @Override
            public void onFailure(RequestEvent event) {
                callback.onRefreshLoading(new LoadingEvent(false));
                callback.onFetchError(event);
            }
        }).send();
    }

    private static RequestEvent refusal() {
        // Read at each call, so a permission change takes effect on the next load or refresh; a
        // refusal is an event with code 0 carrying the permission's warning.
        ModulePermission permission = MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.AKD);
        return permission.isPermitted() ? null : new RequestEvent(ErrorType.NOT_AUTHORIZED, 0, permission.getWarning(), "", "");
    }

    /**
     * What refresh asks for: the days, the column and order of the table and the colours of the
     * chart's slices.
     */
    public static final class Filter {

        private String[] columns;
        /**
         * With nothing set, the table sorts by net amount in descending order, and the chart shows
         * net amount for both sides.
         */
        private SortColumn sortColumn = SortColumn.NET_AMOUNT;
        private SortOrder sortOrder = SortOrder.DESCENDING;
        private DateValue startDate;
        private DateValue endDate;

        public void setColumns(String[] colors) {
            this.columns = colors;
        }

        public void setSortType(SortColumn.SortType sortType) {
            // Matches the sort type to the column of the same name; a name with no such column
            // throws IllegalArgumentException.
            this.sortColumn = SortColumn.valueOf(sortType.name());
        }

        public void setSortColumn(SortColumn sortColumn) {
            this.sortColumn = sortColumn;
        }

        public SortOrder getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setStartDate(DateValue startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(DateValue endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * The available days as the date picker takes them.
     */
    public static final class Availability {

        private final Calendar[] dates;

        Availability(List<DateValue> days) {
            dates = new Calendar[days.size()];
            for (int i = 0; i < dates.length; i++) {
                // Each day becomes a Calendar in DateValue's time zone and locale holding the same
                // instant, in the order the reply listed them.
                dates[i] = Calendar.getInstance(DateValue.TIME_ZONE, DateValue.LOCALE);
                dates[i].setTimeInMillis(days.get(i).getTime());
            }
        }

        public Calendar[] getDates() {
            return dates;
        }
    }
}

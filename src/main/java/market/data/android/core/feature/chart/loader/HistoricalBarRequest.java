/*
 * Builds one authorized cloud request for a single symbol's bars and hands the parsed result to
 * its Callback. create takes the symbol's cloud code and wires in the core configuration and
 * settings store. buildHttpRequest turns the fields into query parameters. The response hooks
 * parse the JSON array, or pass on errors. An empty reply counts as zero bars rather than as an
 * error.
 */
package market.data.android.core.feature.chart.loader;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONArray;
import org.json.JSONException;

import app.core.request.RequestType;
import app.market.core.sdk.base.BaseRequest;
import app.market.core.sdk.common.http.RequestBody;
import app.util.date.DateFormatter;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import market.data.android.core.util.date.DateValue;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import shared.app.android.core.data.chart.model.HistoricalBar;
import shared.app.android.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars of one symbol from the cloud historical service ("historical-service/intraday", the
 * service the symbol detail chart reads): code, period in minutes, then either last=count or
 * from/to dates, and one "f" parameter per price field. The reply is a JSON array of bars.
 */
class HistoricalBarRequest extends BaseRequest {

    interface Callback {
        void onBars(List<HistoricalBar> bars);

        void onError(ErrorType errorType);
    }

    private final String code;
    private final int period;
    /**
     * Sent as last only when from or to is null.
     */
    private final int barCount;
    /**
     * from and to are sent only as a pair; with just one of them set, last is sent instead.
     */
    private final DateValue from;
    private final DateValue to;
    /**
     * When true, adds the v field after the four price fields.
     */
    private final boolean volume;
    private final Callback callback;

    private HistoricalBarRequest(String code, int period, int barCount, DateValue from, DateValue to, boolean volume,
                                 Callback callback) {
        this.code = code;
        this.period = period;
        this.barCount = barCount;
        this.from = from;
        this.to = to;
        this.volume = volume;
        this.callback = callback;
    }

    /**
     * from and to null ask for the last barCount bars.
     */
    static HistoricalBarRequest create(Symbol symbol, int period, int barCount, DateValue from, DateValue to,
                                       boolean volume, Callback callback) {
        HistoricalBarRequest request = new HistoricalBarRequest(symbol.getCloudCode(), period, barCount, from, to,
                volume, callback);
        request.setCoreConfiguration(MirovelCore.configuration());
        request.setRequestModule(MirovelCore.getSettingsStore());
        return request;
    }

    @Override
    protected RequestBody getRequestBody() {
        // No body; every input travels as a query parameter built below.
        return null;
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.CLOUD_GET_AUTHORIZATION;
    }

    /**
     * Null, so nothing is sent, when the symbol has no cloud code.
     */
    @Override
    protected HttpRequest buildHttpRequest() {
        if (code == null || code.isEmpty()) {
            return null;
        }
        HttpRequest.Builder builder = HttpRequest.builder(getConfiguration().getServiceUrl(), "historical-service/intraday");
        builder.addParam("code", code);
        builder.addParam("period", period);
        // Example: both dates set gives from and to with no last; to null gives last=barCount.
        if (from != null && to != null) {
            builder.addParam("from", DateFormatter.format(from));
            builder.addParam("to", DateFormatter.format(to));
        } else {
            builder.addParam("last", barCount);
        }
        // The f parameter repeats once per field, in the order o, h, l, c.
        builder.addParam("f", "o").addParam("f", "h").addParam("f", "l").addParam("f", "c");
        if (volume) {
            builder.addParam("f", "v");
        }
        return builder.build();
    }

    @Override
    protected String getTag() {
        return "HistoricalBarRequest";
    }

    @Override
    protected void onSuccessResponse(RequestEvent event, String responseBody) {
        List<HistoricalBar> bars = new ArrayList<>();
        try {
            // A failure anywhere drops the whole reply. The partly filled list is never delivered,
            // and this method does not call the callback.
            JSONArray json = new JSONArray(responseBody);
            for (int i = 0; i < json.length(); i++) {
                bars.add(HistoricalBar.fromJson(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Logger.error(getTag(), "", e);
            reportError(ErrorType.FAIL_PARSE, 0, "", "", event.getLastModified());
            return;
        }
        callback.onBars(bars);
    }

    @Override
    protected void onErrorResponse(RequestEvent event, String errorMessage) {
        // Only the event's error type is passed on; the message is dropped.
        callback.onError(event.getErrorType());
    }

    @Override
    protected void onEmptyResponse(LoadingEvent event) {
        // Delivering an empty list lets ChartLoader carry on with no bars instead of failing.
        callback.onBars(new ArrayList<>());
    }
}

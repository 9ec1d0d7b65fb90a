/*
 * Fetches the BIST trade list from getTradeList.jsp on the mobile server as a conditional request,
 * sending the stock last-modified value from cache() as If-Modified-Since. It uses the same
 * endpoint as the contract list request but a different market parameter and different cache
 * fields. parseResponse turns the body into a SymbolSearchEvent, stores it, reports it through the
 * callback and records the response's Last-Modified. onResult serves the stored stocks while the
 * stock cache is valid, and reports the event's error otherwise.
 */
package trade.request;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.utilities.model.NameValue;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.base.BaseRequest;
import shared.app.android.core.log.Logger;
import app.mobile.trade.core.service.ConfigurationContext;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeStockListRequest extends BaseRequest {

    /**
     * Must be set before a result arrives; onResult, onEmpty and a successful parseResponse
     * dereference it directly.
     */
    private TradeStockListCallback callback;

    protected TradeStockListRequest(ConfigurationContext context) {

    }

    public static TradeStockListRequest create() {
        TradeStockListRequestBuilder.Builder builder = TradeStockListRequestBuilder.builder();
        builder.setSettingsStore(MirovelCore.getSettingsStore());
        builder.setConfig(MirovelCore.getConfig());
        return builder.build().get();
    }

    public void setCallback(TradeStockListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<NameValue> buildHeaders() {
        List<NameValue> result = new ArrayList<>();
        // Sends the stock value saved by the last successful parse, kept separate from the
        // contract value.
        result.add(NameValue.create("If-Modified-Since", cache().getStockLastModified()));
        return result;
    }

    @Override
    public RequestParams buildParams() {
        RequestParams.Builder builder = RequestParams.builder();
        builder.put("market", "BIST");
        builder.put("v", 0);
        return builder.build();
    }

    @Override
    public ServerType getServerType() {
        return ServerType.MOBILE_SERVER;
    }

    @Override
    public HttpRequest getUrl() {
        return HttpRequest.create(endpoint().getHost(), "getTradeList.jsp");
    }

    @Override
    protected void onResult(RequestEvent requestEvent, String content) {
        // A valid stock cache takes precedence: the stored stocks go to onSuccess, and the event's
        // error details are passed on only when the cache is not valid.
        if (cache().isStockCacheValid()) {
            callback.onSuccess(store().getStocks());
        } else {
            callback.onError(requestEvent.getErrorType(), requestEvent.getErrorCode(), requestEvent.getErrorMessage());
        }
    }

    @Override
    protected void onEmpty(LoadingEvent requestEvent) {
        callback.onEmpty();
    }

    @Override
    protected void parseResponse(RequestEvent requestEvent, String content) {
        try {
            JSONObject json = new JSONObject(content);
            SymbolSearchEvent stocks = SymbolSearchEvent.parse(json, this.store(), this.labels());
            // Stored before onSuccess, so code reached from the callback already sees the new
            // stocks in store().
            store().setStocks(stocks);
            callback.onSuccess(stocks);

            String modified = requestEvent.getLastModified();
            // An empty Last-Modified becomes "1"; a response without the header makes the next
            // request send If-Modified-Since: 1.
            if (StringUtils.isEmpty(modified)) {
                modified = "1";
            }
            cache().setStockLastModified(modified);
        } catch (JSONException ex) {
            Logger.error("TradeStockListRequest", "", ex);
            fail(ErrorType.FAIL_PARSE, 0, "", "", requestEvent.getLastModified());
        }
    }

    @Override
    public String getRequestName() {
        return "TradeStockListRequest";
    }
}

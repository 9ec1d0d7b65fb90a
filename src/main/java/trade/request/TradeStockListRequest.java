package trade.request;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.utilities.model.NameValue;

import mobile.platform.client.sdk.Core;
import mobile.platform.client.sdk.base.BaseRequest;
import mobile.platform.client.sdk.base.Logger;
import mobile.platform.client.sdk.config.ConfigurationContext;
import mobile.platform.client.sdk.util.network.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import mobile.platform.client.sdk.util.network.event.LoadingEvent;
import mobile.platform.client.sdk.util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the BIST stock list from the same getTradeList.jsp as contracts. It differs by market
 * and keeps its own last-modified value.
 */
public class TradeStockListRequest extends BaseRequest {

    private TradeStockListCallback callback;

    protected TradeStockListRequest(ConfigurationContext context) {

    }

    public static TradeStockListRequest create() {
        TradeStockListRequestBuilder.Builder builder = TradeStockListRequestBuilder.builder();
        builder.setSettingsStore(Core.getSettingsStore());
        builder.setConfig(Core.getConfig());
        return builder.build().get();
    }

    public void setCallback(TradeStockListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<NameValue> buildHeaders() {
        List<NameValue> result = new ArrayList<>();
        // This uses the stock last-modified value, which is separate from the contract one, so
        // each list revalidates on its own.
        result.add(NameValue.c("If-Modified-Since", cache().getStockLastModified()));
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
    protected void onResult(AlarmFiredEvent alarmFiredEvent, String content) {
        // When no new body was parsed, a still-valid stock cache is reported as success. Only
        // otherwise is the event's error passed on.
        if (cache().isStockCacheValid()) {
            callback.onSuccess(store().getStocks());
        } else {
            callback.onError(alarmFiredEvent.getErrorType(), alarmFiredEvent.getErrorCode(), alarmFiredEvent.getErrorMessage());
        }
    }

    @Override
    protected void onEmpty(LoadingEvent alarmFiredEvent) {
        callback.onEmpty();
    }

    @Override
    protected void parseResponse(AlarmFiredEvent alarmFiredEvent, String content) {
        try {
            JSONObject json = new JSONObject(content);
            SymbolSearchEvent stocks = SymbolSearchEvent.parse(json, this.store(), this.labels());
            // The store is updated before the callback, so a callback reading the store sees the
            // new stocks.
            store().setStocks(stocks);
            callback.onSuccess(stocks);

            String modified = alarmFiredEvent.getLastModified();
            // An empty Last-Modified is stored as "1", so the header is never sent empty
            // afterwards.
            if (StringUtils.isEmpty(modified)) {
                modified = "1";
            }
            // This is saved last. A JSONException earlier leaves the old value, so the next
            // request fetches again.
            cache().setStockLastModified(modified);
        } catch (JSONException ex) {
            Logger.error("TradeStockListRequest", "", ex);
            // A parse failure becomes FAIL_PARSE with code 0, keeping the event's last-modified
            // value.
            fail(ErrorType.FAIL_PARSE, 0, "", "", alarmFiredEvent.getLastModified());
        }
    }

    @Override
    public String getRequestName() {
        return "TradeStockListRequest";
    }
}

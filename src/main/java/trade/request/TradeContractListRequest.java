/*
 * Fetches the VIOP trade list from getTradeList.jsp on the mobile server as a conditional request,
 * sending the contract last-modified value from cache() as If-Modified-Since. parseResponse turns
 * the body into a ContractLoadError, saves it to store(), hands it to the callback and records the
 * response's Last-Modified for the next request. onResult answers from the stored contracts while
 * the contract cache is valid, and passes the event's error details on otherwise.
 */
package trade.request;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.utilities.model.NameValue;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.base.BaseRequest;
import shared.app.android.core.log.Logger;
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

public class TradeContractListRequest extends BaseRequest {

    /**
     * Set through setCallback before a result arrives, because onResult, onEmpty and a successful
     * parseResponse call it with no null check.
     */
    private TradeContractListCallback callback;

    protected TradeContractListRequest() {
    }

    public static TradeContractListRequest create() {
        TradeContractListRequestBuilder.Builder builder = TradeContractListRequestBuilder.builder();
        builder.setSettingsStore(MirovelCore.getSettingsStore());
        builder.setConfig(MirovelCore.getConfig());
        return builder.build().get();
    }

    public void setCallback(TradeContractListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<NameValue> buildHeaders() {
        List<NameValue> result = new ArrayList<>();
        // Sends the value saved by the last successful parse, so the server can tell whether the
        // list changed since then.
        result.add(NameValue.create("If-Modified-Since", cache().getContractLastModified()));
        return result;
    }

    @Override
    public RequestParams buildParams() {
        RequestParams.Builder builder = RequestParams.builder();
        builder.put("market", "VIOP");
        builder.put("v", 0L);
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
        // A valid contract cache takes precedence: the stored contracts go to onSuccess, and the
        // event's error type, code and message are reported only when the cache is not valid.
        if (cache().isContractCacheValid()) {
            callback.onSuccess(store().getContracts());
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
            // sortType falls back to 2 when the JSON has no such field.
            ContractLoadError contracts = ContractLoadError.parse(json, ContractLoadError.SortType.fromValue(json.optInt("sortType", 2)), this.store(), this.labels());
            // Stored before the callback runs, so code reached from onSuccess already reads the
            // new contracts from store().
            store().setContracts(contracts);
            callback.onSuccess(contracts);
            String modified = requestEvent.getLastModified();
            // An empty Last-Modified is replaced by "1", so this path never caches an empty value;
            // a response without the header makes the next request send If-Modified-Since: 1.
            if (StringUtils.isEmpty(modified)) {
                modified = "1";
            }
            cache().setContractLastModified(modified);
        } catch (JSONException ex) {
            Logger.error("TradeContractListRequest", "", ex);
            fail(ErrorType.FAIL_PARSE, 0, "", "", requestEvent.getLastModified());
        }
    }

    @Override
    public String getRequestName() {
        return "TradeContractListRequest";
    }
}

/*
 * Looks up one BIST symbol's detail through getTradeSymbol.jsp on the mobile server. The caller
 * sets a symbol and a callback first; buildParams sends the symbol's cloud code. parseResponse
 * reads the "s" object into a TradeStockDetail, adds the type from a TradeStock symbol, the
 * matching stored symbol and the default labels, keeps the result in stockDetail and passes it to
 * onDetail. onResult reports any error type except FAIL_PARAMETERS.
 */
package trade.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockDetail;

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

import org.json.JSONObject;

public class TradeStockDetailRequest extends BaseRequest {

    protected TradeStockDetailCallback callback;
    protected Symbol symbol;
    /**
     * Holds the last parsed detail; setSymbol clears it, so a detail never stays paired with a
     * different symbol.
     */
    private TradeStockDetail stockDetail;

    protected TradeStockDetailRequest() {
    }

    public static TradeStockDetailRequest create() {
        TradeStockDetailRequestBuilder.Builder builder = TradeStockDetailRequestBuilder.builder();
        builder.setSettingsStore(MirovelCore.getSettingsStore());
        builder.setConfig(MirovelCore.getConfig());
        return builder.build().get();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        stockDetail = null;
    }

    public void setCallback(TradeStockDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public RequestParams buildParams() {
        // Returns null instead of params when there is no symbol or no cloud code, since the
        // "symbol" parameter needs a non-empty cloud code.
        if (Symbol.isEmpty(symbol) || StringUtils.isEmpty(symbol.getCloudCode())) {
            return null;
        }
        RequestParams.Builder builder = RequestParams.builder();
        builder.put("market", "BIST");
        builder.put("symbol", symbol.getCloudCode());
        builder.put("steps", 1);
        builder.put("refresh", "1");
        return builder.build();
    }

    @Override
    public ServerType getServerType() {
        return ServerType.MOBILE_SERVER;
    }

    @Override
    public HttpRequest getUrl() {
        return HttpRequest.create(endpoint().getHost(), "getTradeSymbol.jsp");
    }

    @Override
    protected void onResult(RequestEvent requestEvent, String content) {
        // FAIL_PARAMETERS is not forwarded, so the callback hears nothing for that error type;
        // unlike the list requests, there is no cached result to fall back on.
        if (requestEvent.getErrorType() != ErrorType.FAIL_PARAMETERS) {
            callback.onError(requestEvent.getErrorType());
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

            // getJSONObject throws when "s" is missing, which sends the request to the catch
            // block.
            stockDetail = TradeStockDetail.createFromJSON(json.getJSONObject("s"));

            // Only a TradeStock symbol supplies a type; for any other Symbol the detail keeps the
            // type that createFromJSON gave it.
            if (symbol instanceof TradeStock) {
                stockDetail.setType(((TradeStock) symbol).getType());
            }
            // The stored symbol is looked up by the cloud code in the response, not by the
            // requested symbol.
            stockDetail.updateFromSymbol(store().getSymbolByCode(stockDetail.getCloudCode()));
            stockDetail.updateFromLabel(labels().getDefault());

            callback.onDetail(stockDetail);
        } catch (Exception e) {
            Logger.error("TradeStockDetailRequest", "", e);
            fail(ErrorType.FAIL_PARSE, 0, "", "", requestEvent.getLastModified());
        }
    }

    @Override
    public String getRequestName() {
        return "TradeStockDetailRequest";
    }
}

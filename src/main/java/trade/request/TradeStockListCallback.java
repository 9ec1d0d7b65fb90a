package trade.request;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;

import mobile.platform.client.sdk.util.network.ErrorType;

/**
 * Receives the stock list outcome. An error carries its type, a numeric code and a message.
 */
public interface TradeStockListCallback {
    void onSuccess(SymbolSearchEvent paramSymbolSearchEvent);

    void onError(ErrorType paramErrorType, int paramInt, String paramString);

    void onEmpty();
}

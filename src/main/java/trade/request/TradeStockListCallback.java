/*
 * Receives the outcome of a stock list request: a parsed SymbolSearchEvent, an error type with
 * code and message, or empty.
 */
package trade.request;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;

import core.client.sdk.base.model.error.ErrorType;

public interface TradeStockListCallback {
    void onSuccess(SymbolSearchEvent paramSymbolSearchEvent);

    void onError(ErrorType paramErrorType, int paramInt, String paramString);

    void onEmpty();
}

/*
 * Receives the outcome of a stock detail request: a parsed TradeStockDetail, an error type, or
 * empty.
 */
package trade.request;

import com.mirovel.android.core.configuration.model.TradeStockDetail;

import core.client.sdk.base.model.error.ErrorType;

public interface TradeStockDetailCallback {

    void onEmpty();

    void onDetail(TradeStockDetail stockDetail);

    void onError(ErrorType errorType);

}

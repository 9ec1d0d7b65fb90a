package trade.request;

import com.mirovel.android.core.configuration.model.TradeStockDetail;

import mobile.platform.client.sdk.util.network.ErrorType;

/**
 * Detail outcome. Unlike the list callbacks, onError carries only the error type.
 */
public interface TradeStockDetailCallback {

    void onEmpty();

    void onDetail(TradeStockDetail stockDetail);

    void onError(ErrorType errorType);

}

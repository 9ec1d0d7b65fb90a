package app.shared.trade.core.presentation.stock.detail;

import com.mirovel.android.core.configuration.model.TradeStockDetail;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Receives a stock's trade detail on the main thread. The detail arrives under both names of each
 * event; a screen takes the ones it implements.
 */
public interface StockDetailListener {

    void onLoading();

    void onError(ErrorType errorType);

    default void onStockDetailReceived(TradeStockDetail stockDetail) {
    }

    default void onDetailLoaded(TradeStockDetail stockDetail) {
    }

    default void onStockDetailUpdated(TradeStockDetail stockDetail) {
    }

    default void onDetailUpdated(TradeStockDetail stockDetail) {
    }
}

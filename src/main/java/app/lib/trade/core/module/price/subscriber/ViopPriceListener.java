package app.lib.trade.core.module.price.subscriber;

import com.mirovel.android.core.configuration.model.TradeContractDetail;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Receives a VIOP contract's trade detail for the order-modify screen, on the main thread.
 */
public interface ViopPriceListener {

    void onPriceLoading();

    void onPriceError(ErrorType errorType);

    void onContractDetailLoaded(TradeContractDetail contract);

    void onContractDetailUpdated(TradeContractDetail contract);
}

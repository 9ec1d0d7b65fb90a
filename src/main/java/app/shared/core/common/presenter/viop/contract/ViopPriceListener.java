package app.shared.core.common.presenter.viop.contract;

import com.mirovel.android.core.configuration.model.TradeContractDetail;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Receives a VIOP contract's trade detail for the order screen, on the main thread; an empty
 * reply means the server has no such contract.
 */
public interface ViopPriceListener {

    void onContractLoaded(TradeContractDetail contract);

    void onContractUpdated(TradeContractDetail contract);

    void onNoContract();

    void onError(ErrorType errorType);
}

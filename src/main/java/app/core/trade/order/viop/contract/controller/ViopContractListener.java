package app.core.trade.order.viop.contract.controller;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.TradeContract;

import java.util.List;

/**
 * Hears the VIOP contract list being loaded for the contract picker.
 */
public interface ViopContractListener {

    void onLoadStarted();

    void onContractsLoaded(List<TradeContract> contracts);

    void onLoadError(ContractLoadError contracts);
}

package app.mobile.trade.core.feature.session.controller;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.TradeContract;

import java.util.List;

/**
 * Hears the VIOP contract list of the trade session: loaded, not loadable, or the session ended.
 */
public interface ViopContractListener {

    void onContractsLoaded(List<TradeContract> contracts);

    void onContractError(ContractLoadError contracts);

    void onSessionEnded();
}

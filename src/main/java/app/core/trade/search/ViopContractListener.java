package app.core.trade.search;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.TradeContract;

import java.util.List;

/**
 * Hears the VIOP contract list being cleared and loaded again.
 */
public interface ViopContractListener {

    void onCleared();

    void onLoaded(ContractLoadError contracts);

    void onContractsLoaded(List<TradeContract> contracts);
}

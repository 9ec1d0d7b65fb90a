package app.mobile.sdk.core.trade.contract.control;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;

/**
 * Hears the stock list asked for by an order-modify screen: loaded, or to be asked for again.
 */
public interface OrderListener {

    void onSymbolSelected(SymbolSearchEvent stocks);

    void onClearRequested();
}

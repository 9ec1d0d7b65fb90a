package app.core.data.module.trade.order.dispatch;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;

/**
 * Hears whether the tradable stock list could be loaded.
 */
public interface OrderListener {

    void onLoaded(SymbolSearchEvent stocks);

    void onError();
}

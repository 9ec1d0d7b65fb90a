package app.core.trade.search;

import com.mirovel.android.core.configuration.model.SymbolSearchEvent;

/**
 * Hears the stock list being cleared and loaded again.
 */
public interface OrderListener {

    void onCleared();

    void onLoaded(SymbolSearchEvent stocks);
}

/*
 * Each load runs the one stock list request this dispatcher owns on the core's request queue. The
 * reply comes back to this object as that request's callback, is stored as symbols, and then goes
 * to whichever listener was set last. The listener overloads wrap three listener kinds in one
 * private Listener, so the callbacks report only through cleared, loaded and failed. getInstance
 * keeps one shared dispatcher per core config.
 */
package app.core.trade.search;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;

import app.core.config.PreferenceStore;
import app.core.request.RequestQueue;
import app.mobile.sdk.core.service.FeatureRegistry;
import app.mobile.trade.core.service.ConfigurationContext;
import core.client.sdk.base.model.error.ErrorType;
import mirovel.core.CoreModule;
import mirovel.core.MirovelCore;
import trade.request.TradeStockListCallback;
import trade.request.TradeStockListRequest;

import java.util.ArrayList;

/**
 * Loads the tradable BIST stock list (getTradeList.jsp, revalidated with its Last-Modified value)
 * for the stock order screens. Loaded stocks are added to the symbol store, so a stock order form
 * can resolve a symbol it only knows by code, and the listener hears the list being cleared,
 * loaded or not loadable.
 */
public class OrderDispatcher implements TradeStockListCallback {

    private static OrderDispatcher instance;
    private static CoreModule instanceCore;

    private final RequestQueue router;
    private final TradeStockListRequest request;
    private final PreferenceStore symbolService;
    /**
     * Only one listener at a time: each setListener replaces it and removeListener clears it, so a
     * reply that arrives with none set is dropped.
     */
    private Listener listener;

    protected OrderDispatcher(RequestQueue router, TradeStockListRequest request, PreferenceStore symbolService) {
        this.router = router;
        this.request = request;
        this.symbolService = symbolService;
        // The same request object is reused for every load and reports to this dispatcher, so each
        // reply reaches onSuccess, onError or onEmpty.
        request.setCallback(this);
    }

    /**
     * The dispatcher the stock pickers of the running core share.
     */
    public static synchronized OrderDispatcher getInstance() {
        // A different core config, checked by identity, gets a fresh dispatcher on that core's
        // queue and storage; the listener of the old dispatcher is not carried over.
        if (instance == null || instanceCore != MirovelCore.getConfig()) {
            instance = create();
            instanceCore = MirovelCore.getConfig();
        }
        return instance;
    }

    public static OrderDispatcher create() {
        return new OrderDispatcher(MirovelCore.getConfig().getRequestQueue(), TradeStockListRequest.create(),
                MirovelCore.getStorage());
    }

    public static OrderDispatcher create(RequestQueue router, TradeStockListRequest request, ConfigurationContext context,
                                         PreferenceStore symbolService, FeatureRegistry featureRegistry) {
        return new OrderDispatcher(router, request, symbolService);
    }

    /**
     * This listener kind needs no call for a cleared list, and both an error and an empty reply
     * reach it as onError.
     */
    public void setListener(app.core.data.module.trade.order.dispatch.OrderListener listener) {
        this.listener = new Listener() {
            @Override
            public void cleared() {
            }

            @Override
            public void loaded(SymbolSearchEvent stocks) {
                listener.onLoaded(stocks);
            }

            @Override
            public void failed() {
                listener.onError();
            }
        };
    }

    /**
     * This listener kind has no error callback, so a failed or empty load reaches it as onCleared.
     */
    public void setListener(OrderListener listener) {
        this.listener = new Listener() {
            @Override
            public void cleared() {
                listener.onCleared();
            }

            @Override
            public void loaded(SymbolSearchEvent stocks) {
                listener.onLoaded(stocks);
            }

            @Override
            public void failed() {
                listener.onCleared();
            }
        };
    }

    /**
     * The loaded list arrives as onSymbolSelected, and a failed or empty load arrives as
     * onClearRequested.
     */
    public void setListener(app.mobile.sdk.core.trade.contract.control.OrderListener listener) {
        this.listener = new Listener() {
            @Override
            public void cleared() {
                listener.onClearRequested();
            }

            @Override
            public void loaded(SymbolSearchEvent stocks) {
                listener.onSymbolSelected(stocks);
            }

            @Override
            public void failed() {
                listener.onClearRequested();
            }
        };
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Asks for the list; an unchanged list is answered from the cache.
     */
    public void load() {
        router.execute(request);
    }

    public void requestSymbols() {
        load();
    }

    /**
     * Tells the listener the shown stock is gone and loads the list again.
     */
    public void clear() {
        // Cleared is told before the reload starts, so the listener drops the stale stock before
        // any reply comes.
        if (listener != null) {
            listener.cleared();
        }
        load();
    }

    @Override
    public void onSuccess(SymbolSearchEvent stocks) {
        // Symbols are stored before the listener hears, so a form reacting to the load can already
        // resolve a stock by code; the stocks are copied into a Symbol-typed list for the store.
        symbolService.putSymbols(new ArrayList<Symbol>(stocks.getStocks()));
        if (listener != null) {
            listener.loaded(stocks);
        }
    }

    /**
     * The error type, code and message are not passed on; the listener only learns that the load
     * failed.
     */
    @Override
    public void onError(ErrorType errorType, int code, String message) {
        if (listener != null) {
            listener.failed();
        }
    }

    @Override
    public void onEmpty() {
        if (listener != null) {
            listener.failed();
        }
    }

    private interface Listener {

        void cleared();

        void loaded(SymbolSearchEvent stocks);

        void failed();
    }
}

/*
 * Reads trading data for the order tests through the app's own components. stock fetches the stock
 * list through OrderDispatcher and picks one by code. load fetches the day's stock orders through
 * a new StockDailyOrderPresenter, and find searches that result by code and amount. Results arrive
 * through callbacks, so each loader captures them in a one-element array and polls it with
 * StubApp.await. Callback errors fail with AssertionError.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import java.util.List;
import java.util.Map;

import app.core.data.module.trade.order.dispatch.OrderListener;
import app.core.trade.search.OrderDispatcher;
import app.trade.order.presenter.StockDailyOrderCallback;
import app.trade.order.presenter.StockDailyOrderPresenter;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.format.number.NumberFormatter;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import stubserver.StubApp;

/**
 * Test support: a tradable stock from the stock list and the day's stock orders, read through
 * the app's dispatcher and daily-order presenter.
 */
public final class StockOrders {

    private StockOrders() {
    }

    public static Symbol stock(String code) throws InterruptedException {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals but must still publish the result.
        SymbolSearchEvent[] list = new SymbolSearchEvent[1];
        OrderDispatcher dispatcher = OrderDispatcher.getInstance();
        // The dispatcher comes from getInstance, so each call sets its listener on the object that
        // getInstance returns.
        dispatcher.setListener(new OrderListener() {
            @Override
            public void onLoaded(SymbolSearchEvent stocks) {
                list[0] = stocks;
            }

            @Override
            public void onError() {
                throw new AssertionError("stock list not loaded");
            }
        });
        dispatcher.load();
        StubApp.await(() -> list[0] != null);
        // If the list does not arrive within the await limit, list[0] is still null and this loop
        // throws NullPointerException. A code absent from the list throws AssertionError instead.
        for (TradeStock stock : list[0].getStocks()) {
            if (stock.getCode().equals(code)) {
                return stock;
            }
        }
        throw new AssertionError(code + " not in the stock list");
    }

    public static Map<String, List<StockDailyOrder>> load() throws InterruptedException {
        // Object array, because Java cannot create an array of the generic Map type.
        Object[] result = new Object[1];
        StockDailyOrderPresenter.create(new StockDailyOrderCallback() {
            @Override
            public void onNotAuthorized() {
            }

            @Override
            public void onSessionEnded() {
            }

            @Override
            public void onConfigChanged(ColumnConfig config, String key) {
            }

            @Override
            public void onOrdersRefused(RequestEvent config, Map<String, List<StockDailyOrder>> orders, String code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onOrderFailed(RequestEvent config) {
                throw new AssertionError(config.getErrorType());
            }

            @Override
            public void onOrdersReady(RequestEvent config, Map<String, List<StockDailyOrder>> orders) {
                result[0] = orders;
            }
        }, 0).reset();
        StubApp.await(() -> result[0] != null);
        // The cast is unchecked because the value passed through Object; onOrdersReady is the only
        // writer, and it stores this map type.
        @SuppressWarnings("unchecked")
        Map<String, List<StockDailyOrder>> orders = (Map<String, List<StockDailyOrder>>) result[0];
        return orders;
    }

    /**
     * The order of the stock for the amount among all the day's orders; null when there is none.
     */
    public static StockDailyOrder find(Map<String, List<StockDailyOrder>> orders, String code, int amount) {
        // Searches every group in the map, since the caller does not know which key holds the
        // order, and returns the first match.
        for (List<StockDailyOrder> group : orders.values()) {
            for (StockDailyOrder order : group) {
                // The amount is stored as text and parsed with the app's NumberFormatter before
                // comparison. The short name must equal the code exactly.
                if (code.equals(order.getShortName()) && NumberFormatter.parse(order.getData("Amount")).toInt() == amount) {
                    return order;
                }
            }
        }
        return null;
    }
}

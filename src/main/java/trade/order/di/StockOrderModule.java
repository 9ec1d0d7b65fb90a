/*
 * Holds the request mode and view given at construction. It creates the objects that
 * StockOrderPresenterComponent pulls through the provider classes: order state, request processor,
 * order subject and dispatcher.
 */
package trade.order.di;

import app.trade.stockform.StockOrderRequest;

import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;
import com.mirovel.android.core.modulestrade.model.response.order.StockOrder;

import app.core.trade.subject.OrderSubject;
import app.core.trade.search.OrderDispatcher;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

public class StockOrderModule {

    protected TradeOrderView view;

    protected StockOrderRequestType mode;

    public StockOrderModule(StockOrderRequestType mode, TradeOrderView view) {
        this.mode = mode;
        this.view = view;
    }

    public OrderBuilder provideOrderState() {
        return OrderBuilder.create();
    }

    public TradeOrderView getView() {
        return view;
    }

    /**
     * The mode argument, not the mode field, is what reaches StockOrderRequest.create.
     * StockOrderProcessorProvider fills it from getMode, so the two agree in that path.
     */
    public StockOrderRequest createOrderProcessor(
            StockOrderRequestType mode,
            ConfigurationContext quoteRepository,
            ModuleArgs tradeSession) {
        return StockOrderRequest.create(mode, quoteRepository, tradeSession);
    }

    public OrderSubject<StockOrder> createOrderList() {
        return OrderSubject.create();
    }

    public StockOrderRequestType getMode() {
        return mode;
    }

    public OrderDispatcher createOrderStore() {
        return OrderDispatcher.create();
    }
}

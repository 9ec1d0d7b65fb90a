/*
 * Drives a stock order form: order-model validation and confirmation events, order submission
 * outcomes and symbol choices all become calls on a TradeOrderView. The constructor wires three
 * listeners: modelListener on the OrderBuilder state, orderListener on the OrderSubject that
 * carries submitted orders, and symbolHolder on the OrderDispatcher. Check and validate calls set
 * a step on the shared order state and send it to the RequestQueue. Buy and sell calls build a
 * StockOrder, place it on the subject and submit the subject. Each view update goes through
 * runOnView from BasePresenter.
 */
package trade.order.di;

import app.trade.stockform.StockOrderRequest;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.state.ModelListener;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;
import com.mirovel.android.core.modulestrade.model.response.OrderEvent;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;
import com.mirovel.android.core.modulestrade.model.response.order.StockOrder;

import mirovel.core.MirovelCore;
import app.core.trade.listener.OrderSubjectListener;
import app.core.trade.subject.OrderSubject;
import app.core.trade.search.OrderDispatcher;
import app.core.trade.search.OrderListener;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import common.mobile.android.core.base.BasePresenter;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.core.config.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class StockOrderPresenter extends BasePresenter {

    private StockOrderRequest orderBuilder;
    private OrderBuilder order;
    private RequestQueue orderSender;
    private TradeOrderView view;
    private OrderSubject<StockOrder> orderList;
    private PreferenceStore symbolResolver;
    private OrderDispatcher orderStream;
    /**
     * Keeps the codes of the last symbol for which selectSymbol took the empty branch, so that
     * onLoaded can resolve them later.
     */
    private SymbolHolder symbolHolder;
    private ModuleArgs tradeSession;

    /**
     * Maps order-model callbacks one to one onto view calls. The lambdas read the view field when
     * they run, not when the callback arrives.
     */
    private ModelListener modelListener = new ModelListener() {
        @Override
        public void onValidationErrors(OrderSide side, List<String> errorCodes) {
            // Validation errors are shown through showBuy for any side, with the side passed along
            // unchanged.
            runOnView(() -> notifyBuy(side, errorCodes));
        }

        private void notifyBuy(OrderSide side, List<String> errorCodes) {
            view.showBuy(side, errorCodes);
        }

        @Override
        public void onConfirmRequired(ModifyElement modifyElement, boolean isOnlyConfirm, boolean isOnlyPressetConfirm) {
            runOnView(() -> notifyConfirm(modifyElement, isOnlyConfirm, isOnlyPressetConfirm));
        }

        private void notifyConfirm(ModifyElement modifyElement,
                                   boolean isOnlyConfirm, boolean isOnlyPressetConfirm) {
            // The confirmation detail is taken from the element itself and passed next to it.
            view.showConfirm(modifyElement, modifyElement.getDetail(), isOnlyConfirm, isOnlyPressetConfirm);

        }

        @Override
        public void onPriceVerification(OrderSide side, List<String> errorCodes, List<String> priceVerifyList) {
            runOnView(() -> notifyValidation(side, errorCodes, priceVerifyList));
        }

        private void notifyValidation(OrderSide side, List<String> errorCodes, List<String> priceVerifyList) {
            view.showValidation(side, errorCodes, priceVerifyList);
        }
    };

    private OrderSubjectListener<StockOrder> orderListener = new OrderSubjectListener<StockOrder>() {
        @Override
        public void onLoadingEvent(LoadingEvent loadingEvent) {
            // The bound method reference reads the view field when runOnView is called, so a null
            // view throws here at once; any loading event is shown as an ended session.
            runOnView(view::showSessionEnded);
        }

        @Override
        public void onError(RequestEvent requestEvent) {
            // Only the error type of a failed request reaches the view.
            runOnView(() -> notifyResult(requestEvent));
        }

        @Override
        public void onResponse(RequestEvent requestEvent, OrderEvent<StockOrder> stockOrderOrderEvent) {
            // With hasError false the event goes to showOrderSucceeded with item and message; with
            // an error, showOrderRefused also receives the title.
            if (!stockOrderOrderEvent.hasError()) {
                runOnView(() -> notifySucceeded(stockOrderOrderEvent));
            } else {
                runOnView(() -> notifyRefused(stockOrderOrderEvent));
            }

        }

        @Override
        public void onLoadingStarted() {
            runOnView(view::showLoading);
        }

        @Override
        public void onLoadingFinished() {
            runOnView(view::hideLoading);
        }

        private void notifyRefused(OrderEvent<StockOrder> stockOrderOrderEvent) {
            view.showOrderRefused(stockOrderOrderEvent.getItem(),
                    stockOrderOrderEvent.getTitle(),
                    stockOrderOrderEvent.getMessage());
        }

        private void notifySucceeded(OrderEvent<StockOrder> stockOrderOrderEvent) {
            view.showOrderSucceeded(stockOrderOrderEvent.getItem(),
                    stockOrderOrderEvent.getMessage());
        }

        private void notifyResult(RequestEvent requestEvent) {
            view.showResult(requestEvent.getErrorType());
        }
    };

    protected StockOrderPresenter(ConfigurationContext quoteRepository,
                                  ModuleArgs tradeSession,
                                  OrderBuilder order,
                                  StockOrderRequest orderBuilder,
                                  OrderSubject<StockOrder> orderList,
                                  RequestQueue orderSender,
                                  TradeOrderView view,
                                  OrderDispatcher orderStream,
                                  PreferenceStore symbolResolver) {
        this.tradeSession = tradeSession;
        this.orderBuilder = orderBuilder;
        this.order = order;
        this.orderList = orderList;
        this.orderSender = orderSender;
        this.view = view;
        this.symbolResolver = symbolResolver;
        // Attaching orderBuilder to the order state here links the two; checkOrder and
        // validateOrder later send only the state.
        this.order.setRequest(orderBuilder);
        this.order.addListener(modelListener);
        // orderListener is subscribed to the same subject that sendBuyOrder and sendSellOrder fill
        // and submit.
        this.orderList.subscribe(orderListener);
        this.orderStream = orderStream;
        // symbolHolder has to exist before the next step registers it on the dispatcher, otherwise
        // a null listener would be set.
        this.symbolHolder = new SymbolHolder();
        this.orderStream.setListener(symbolHolder);
    }

    /**
     * Builds a new component and presenter on each call, with the core component from
     * MirovelCore.getConfig and a module holding mode and view.
     */
    public static StockOrderPresenter create(StockOrderRequestType mode, TradeOrderView view) {
        return StockOrderPresenterComponent.builder()
                .appComponent(MirovelCore.getConfig())
                .module(new StockOrderModule(mode, view))
                .build()
                .get();
    }

    /**
     * Same as create with StockOrderRequestType.NORMAL.
     */
    public static StockOrderPresenter createNormal(TradeOrderView view) {
        return StockOrderPresenterComponent.builder()
                .appComponent(MirovelCore.getConfig())
                .module(new StockOrderModule(StockOrderRequestType.NORMAL, view))
                .build()
                .get();
    }

    /**
     * Later updates go to the new view, because the listeners read this field when their lambdas
     * run or when they call runOnView.
     */
    public void setView(TradeOrderView view) {
        this.view = view;
    }

    public StockOrderRequest getOrderBuilder() {
        return this.orderBuilder;
    }

    /**
     * When the session has no trade model, an empty ArrayList is returned instead of null, so
     * callers can iterate without a check.
     */
    public List<StockOrderType> getStockOrderTypes() {

        TradeModel tradeModel = tradeSession.getTradeModel();

        if (tradeModel != null) {
            return tradeModel.stockOrderTypes().items();
        }

        return new ArrayList<>();

    }

    /**
     * Same fallback as getStockOrderTypes: with no trade model the result is an empty list.
     */
    public List<StockValidityType> getStockValidityTypes() {

        TradeModel tradeModel = tradeSession.getTradeModel();

        if (tradeModel != null) {
            return tradeModel.stockValidityTypes().items();
        }

        return new ArrayList<>();

    }

    /**
     * Builds a BUY StockOrder from the current request and sets it as the subject's order request.
     * The subject, not the order state, is what gets submitted to the queue.
     */
    public void sendBuyOrder() {
        orderList.setOrderRequest(new StockOrder(OrderSide.BUY, orderBuilder.buildRequest(TradeSide.BUY)));
        orderSender.submit(orderList);
    }

    /**
     * A check always goes out with side OTHER, which replaces any side a previous validateOrder
     * left on the shared state.
     */
    public void checkOrder() {
        order.setStep(OrderBuilder.Step.CHECK);
        order.setSide(OrderSide.OTHER);
        orderSender.send(order);
    }

    /**
     * The side is set before the step. Because the state is shared, the side stays set for later
     * sends until something changes it.
     */
    public void validateOrder(OrderSide side) {

        order.setSide(side);
        order.setStep(OrderBuilder.Step.VALIDATE);
        orderSender.send(order);
    }

    /**
     * Mirrors sendBuyOrder, with SELL on both the StockOrder and the built request.
     */
    public void sendSellOrder() {
        orderList.setOrderRequest(new StockOrder(OrderSide.SELL, orderBuilder.buildRequest(TradeSide.SELL)));
        orderSender.submit(orderList);
    }

    /**
     * When Symbol.isEmpty is false, the resolved symbol is shown directly. When it is true, the
     * argument's code and serial code are kept on symbolHolder and the dispatcher is cleared;
     * later view changes then come from symbolHolder's callbacks.
     */
    public void selectSymbol(Symbol symbol) {

        Symbol resolved = symbolResolver.resolve(symbol.getCode(), symbol.getSerialCode());

        if (Symbol.isEmpty(symbol)) {
            symbolHolder.code = symbol.getCode();
            symbolHolder.serialCode = symbol.getSerialCode();
            orderStream.clear();
        } else {
            view.showSymbol(resolved);
        }
    }

    /**
     * Receives dispatcher callbacks. A clear empties the view; a load resolves the stored code and
     * serial code through the same PreferenceStore and shows the result.
     */
    private class SymbolHolder implements OrderListener {

        private String code;
        private String serialCode;

        @Override
        public void onCleared() {
            runOnView(this::onSymbolCleared);
        }

        @Override
        public void onLoaded(SymbolSearchEvent symbolSearchEvent) {
            // Resolution happens in the callback itself, before runOnView; only the view call is
            // handed over.
            Symbol symbol = symbolResolver.resolve(this.code, this.serialCode);
            runOnView(() -> this.onSymbolSelected(symbol));
        }

        private void onSymbolCleared() {
            view.showEmpty();
        }

        private void onSymbolSelected(Symbol symbol) {
            view.showSymbol(symbol);
        }
    }

}

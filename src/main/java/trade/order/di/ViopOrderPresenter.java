/*
 * Drives a VIOP order form against a StockOrderView: order-model events, submission outcomes and
 * contract selection become view calls. The constructor registers modelListener on the
 * OrderBuilder state, orderListener on the ModelSubject of OrderResult, and a ViopSymbolHolder on
 * the OrderController. Lists of order, price and validity types come from the session's trade
 * model, while single lookups by code go to the configuration context. sendBuyOrder places the
 * form's built order on the subject and submits it. checkOrder and sendSellOrder instead set a
 * step on the shared order state and send that state.
 */
package trade.order.di;

import app.trade.stockform.ViopOrderForm;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.state.ModelListener;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;
import com.mirovel.android.core.modulestrade.model.response.OrderEvent;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;

import mirovel.core.MirovelCore;
import app.core.trade.listener.OrderSubjectListener;
import app.core.trade.subject.ModelSubject;
import app.core.trade.order.viop.contract.controller.OrderController;
import app.core.trade.search.ViopContractListener;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import common.mobile.android.core.base.BasePresenter;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.core.config.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ViopOrderPresenter extends BasePresenter {

    private OrderBuilder order;
    private ViopOrderForm orderBuilder;
    private RequestQueue orderSender;
    private StockOrderView view;
    private ModelSubject<OrderResult> orderList;
    private OrderController symbolResolver;
    private ViopSymbolHolder symbolHolder;
    private ConfigurationContext viopRepository;
    private ModuleArgs tradeSession;
    private PreferenceStore viopSession;
    /**
     * Unlike the listener in StockOrderPresenter, this one drops the side, so validation errors
     * and price checks reach the view without it.
     */
    private ModelListener modelListener = new ModelListener() {
        @Override
        public void onValidationErrors(OrderSide side, List<String> errorCodes) {
            runOnView(() -> notifyListUpdated(errorCodes));
        }

        private void notifyListUpdated(List<String> errorCodes) {
            view.onListUpdated(errorCodes);
        }

        @Override
        public void onConfirmRequired(ModifyElement modifyElement, boolean isOnlyConfirm, boolean isOnlyPressetConfirm) {
            runOnView(() -> notifyStatus(modifyElement, isOnlyConfirm, isOnlyPressetConfirm));
        }

        private void notifyStatus(ModifyElement modifyElement, boolean isOnlyConfirm, boolean isOnlyPressetConfirm) {
            // The two flags arrive at onStatusUpdated in the isEnabled and isLimitPriceEnabled
            // positions, in the same order.
            view.onStatusUpdated(modifyElement, isOnlyConfirm, isOnlyPressetConfirm);
        }

        @Override
        public void onPriceVerification(OrderSide side, List<String> errorCodes, List<String> priceVerifyList) {
            runOnView(() -> notifyOrdersUpdated(errorCodes, priceVerifyList));
        }

        private void notifyOrdersUpdated(List<String> validationErrors, List<String> priceWarnings) {
            view.onOrdersUpdated(validationErrors, priceWarnings);
        }
    };

    private OrderSubjectListener<OrderResult> orderListener = new OrderSubjectListener<OrderResult>() {
        @Override
        public void onLoadingEvent(LoadingEvent loadingEvent) {
            // Any loading event is reported as onOrderSent; the bound method reference reads the
            // view field when runOnView is called.
            runOnView(view::onOrderSent);
        }

        @Override
        public void onError(RequestEvent requestEvent) {
            // Only the error type of a failed request reaches the view.
            runOnView(() -> notifyOrderRemoved(requestEvent));
        }

        private void notifyOrderRemoved(RequestEvent requestEvent) {
            view.onOrderRemoved(requestEvent.getErrorType());
        }

        @Override
        public void onResponse(RequestEvent requestEvent, OrderEvent<OrderResult> orderResultOrderEvent) {
            // Unlike StockOrderPresenter, the choice between success and refusal is made inside
            // the task handed to runOnView, not before it.
            runOnView(() -> notifyOrderEvent(orderResultOrderEvent));
        }

        @Override
        public void onLoadingStarted() {
            runOnView(view::onLoadStarted);
        }

        @Override
        public void onLoadingFinished() {
            runOnView(view::onLoadFinished);

        }

        // An event without an error goes to onOrderSucceeded without a title. An event with an
        // error goes to onOrderRefused with title and message.
        private void notifyOrderEvent(OrderEvent<OrderResult> orderResultOrderEvent) {
            if (!orderResultOrderEvent.hasError()) {
                view.onOrderSucceeded(orderResultOrderEvent.getItem(), orderResultOrderEvent.getMessage());
            } else {
                view.onOrderRefused(orderResultOrderEvent.getItem(),
                        orderResultOrderEvent.getTitle(), orderResultOrderEvent.getMessage());
            }
        }
    };

    protected ViopOrderPresenter(PreferenceStore viopSession,
                                 ConfigurationContext viopRepository,
                                 ModuleArgs tradeSession,
                                 ViopOrderForm orderForm,
                                 OrderBuilder orderState,
                                 ModelSubject<OrderResult> orderList,
                                 RequestQueue orderSender,
                                 StockOrderView view,
                                 OrderController symbolResolver
    ) {

        this.viopSession = viopSession;
        this.viopRepository = viopRepository;
        this.tradeSession = tradeSession;
        this.view = view;
        this.orderBuilder = orderForm;
        this.order = orderState;
        this.order.addListener(modelListener);
        // checkOrder and sendSellOrder later send only this state, so the form has to be attached
        // to it here.
        this.order.setRequest(orderForm);
        this.orderSender = orderSender;
        this.orderList = orderList;
        // orderListener is subscribed to the same subject that sendBuyOrder fills and submits.
        this.orderList.subscribe(orderListener);
        this.symbolResolver = symbolResolver;
        // The holder has to exist before the next step registers it on the controller, otherwise a
        // null listener would be set.
        this.symbolHolder = new ViopSymbolHolder();
        this.symbolResolver.setListener(symbolHolder);
    }

    /**
     * modifyType goes to OrderModule together with the view; each call builds a new component and
     * a new presenter.
     */
    public static ViopOrderPresenter create(StockOrderView view, OrderModifyType modifyType) {
        return ViopOrderComponent.builder()
                .appComponent(MirovelCore.getConfig())
                .module(new OrderModule(view, modifyType))
                .build()
                .get();
    }

    /**
     * Only the daily order's symbol is used; a null order throws NullPointerException here.
     */
    public void setOrder(ViopDailyOrder order) {
        selectSymbol(order.getSymbol());
    }

    public ViopOrderForm getOrderBuilder() {
        return this.orderBuilder;
    }

    /**
     * Single lookups by code go through viopRepository and do not depend on whether the session
     * has a trade model, unlike the list getters.
     */
    public ViopOrderType getViopOrderType(String code) {
        return viopRepository.viopOrderTypes().find(code);
    }

    /**
     * With no trade model the result is a new empty list, as in the other two list getters.
     */
    public List<ViopOrderType> getViopOrderTypes() {
        TradeModel tradeModel = tradeSession.getTradeModel();

        if (tradeModel != null) {
            return tradeModel.viopOrderTypes().items();
        }
        return new ArrayList<>();

    }

    public ViopPriceType getViopPriceType(String code) {
        return viopRepository.viopPriceTypes().find(code);
    }

    public List<ViopPriceType> getViopPriceTypes() {
        TradeModel tradeModel = tradeSession.getTradeModel();

        if (tradeModel != null) {
            return tradeModel.viopPriceTypes().items();
        }
        return new ArrayList<>();

    }

    public ViopValidityType getViopValidityType(String code) {
        return viopRepository.viopValidityTypes().find(code);
    }

    public List<ViopValidityType> getViopValidityTypes() {
        TradeModel tradeModel = tradeSession.getTradeModel();

        if (tradeModel != null) {
            return tradeModel.viopValidityTypes().items();
        }
        return new ArrayList<>();

    }

    /**
     * Builds the order from the form, sets it on the subject and submits the subject, to which
     * orderListener is subscribed.
     */
    public void sendBuyOrder() {
        orderList.setOrderRequest(orderBuilder.buildOrder());
        orderSender.submit(orderList);
    }

    /**
     * Unlike StockOrderPresenter.checkOrder, no side is set here, so the state keeps whatever side
     * it already had.
     */
    public void checkOrder() {
        order.setStep(OrderBuilder.Step.CHECK);
        orderSender.send(order);
    }

    public void sendSellOrder() {
        // Sets the VALIDATE step and sends the order state; unlike sendBuyOrder, nothing is built
        // from the form or placed on orderList here.
        order.setStep(OrderBuilder.Step.VALIDATE);
        orderSender.send(order);
    }

    /**
     * findSymbol looks up by code only. When Symbol.isEmpty is true, the code is kept for
     * ViopSymbolHolder and the controller is cleared; otherwise the found symbol goes straight to
     * onSymbolChanged.
     */
    public void selectSymbol(Symbol symbol) {
        Symbol resolved = viopSession.findSymbol(symbol.getCode());
        if (Symbol.isEmpty(symbol)) {
            symbolHolder.contractCode = symbol.getCode();
            symbolResolver.clear();
        } else {
            view.onSymbolChanged(resolved);
        }
    }

    /**
     * Handles controller callbacks. A clear calls onOrderCleared; a load looks up the kept
     * contract code in the loaded result and shows that contract. onSymbolChanged accepts the
     * contract because TradeContract is assignable to Symbol.
     */
    private class ViopSymbolHolder implements ViopContractListener {

        private String contractCode;

        @Override
        public void onCleared() {
            runOnView(this::onContractCleared);
        }

        @Override
        public void onLoaded(ContractLoadError contractLoadError) {
            // The lookup uses contractCode as last stored by selectSymbol; before any such call it
            // is null.
            TradeContract contract = contractLoadError.findContract(this.contractCode);
            runOnView(() -> this.onContractSelected(contract));

        }

        @Override
        public void onContractsLoaded(List<TradeContract> successfulFetches) {

        }

        private void onContractCleared() {
            view.onOrderCleared();
        }

        private void onContractSelected(TradeContract contract) {
            view.onSymbolChanged(contract);
        }
    }
}

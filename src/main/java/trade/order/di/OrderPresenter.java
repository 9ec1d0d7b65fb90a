/*
 * The constructor wires three event sources to the view. The order subject reports a modify
 * request's progress and outcome to subjectListener, the validation model reports warnings,
 * validation state and messages to modelListener, and the order dispatcher reports symbol events
 * to a SymbolCallback. Every overridden listener callback passes its view update to the inherited
 * post rather than calling the view directly.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.validation.ValidationListener;
import com.mirovel.android.core.modulestrade.model.validation.ValidationModel;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.store.ModuleArgs;
import app.core.config.PreferenceStore;
import app.core.trade.search.OrderDispatcher;
import app.mobile.sdk.core.trade.contract.control.OrderListener;
import app.mobile.sdk.core.trade.event.listener.OrderSubjectListener;
import app.trade.stockform.StockModifyForm;
import app.core.trade.subject.OrderSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the order data and the view: starts check, validate and modify requests
 * and forwards their events to the view.
 */
public class OrderPresenter extends BasePresenter {

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor hands it to subject.setListener. The view field is read each time a callback
     * runs, not when the listener is built.
     */
    private OrderSubjectListener<TradeRequest> subjectListener = new OrderSubjectListener<TradeRequest>() {
        @Override
        public void onSuccess(LoadingEvent event) {
            post(view::showSuccess);
        }

        @Override
        public void onError(RequestEvent event) {
            // The error event reaches the view only as its ErrorType, through showAlarmResult.
            post(() -> showAlarmResult(event));
        }

        @Override
        public void onResponse(RequestEvent event, TradeResponse<TradeRequest> request) {
            post(() -> showRequestResult(request));
        }

        @Override
        public void onStart() {
            post(view::showProgress);
        }

        @Override
        public void onFinish() {
            post(view::hideProgress);
        }

        // A response without an error shows the order's success with its message; a refused one
        // shows its title and message.
        private void showRequestResult(TradeResponse<TradeRequest> request) {
            if (!request.hasError()) {
                view.showOrderSucceeded(request.getData(), request.getMessage());
            } else {
                view.showOrderRefused(request.getData(), request.getTitle(), request.getMessage());
            }
        }

        private void showAlarmResult(RequestEvent event) {
            view.showOrderResult(event.getErrorType());
        }
    };

    /**
     * Set as the listener of the same ValidationModel that applyRules and validate dispatch.
     */
    private ValidationListener modelListener = new ValidationListener() {
        @Override
        public void onWarnings(TradeModel order, List<String> warnings) {
            // Only the warning list is forwarded, and the TradeModel argument is dropped.
            post(() -> showWarnings(warnings));
        }

        @Override
        public void onValidated(ModifyElement element, boolean validity, boolean changed) {
            post(() -> showValidationResult(element, validity, changed));
        }

        @Override
        public void onMessages(TradeModel error, List<String> notifyMessages, List<String> messages) {
            // The TradeModel is dropped. The notify list goes to the view first and the plain
            // messages second.
            post(() -> showMessages(notifyMessages, messages));
        }

        private void showValidationResult(ModifyElement element, boolean validity, boolean changed) {
            view.showValidationResult(element, validity, changed);
        }

        private void showMessages(List notifyMessages, List messages) {
            view.showMessages(notifyMessages, messages);
        }

        private void showWarnings(List warnings) {
            view.showWarnings(warnings);
        }

    };

    private RequestQueue router;

    private OrderView view;

    private ModuleArgs session;

    private ValidationModel model;

    /**
     * The constructor gives it to the validation model as its form, and load builds each modify
     * request from it.
     */
    private StockModifyForm interactor;

    private OrderSubject<TradeRequest> subject;

    private OrderDispatcher dispatcher;

    /**
     * Created once in the constructor and set as the dispatcher's listener. loadSymbol writes the
     * codes of a missed lookup onto it.
     */
    private SymbolCallback symbolCallback;

    private PreferenceStore symbolService;


    protected OrderPresenter(ModuleArgs session, StockModifyForm interactor, OrderSubject<TradeRequest> subject, RequestQueue router, OrderView view, ValidationModel model, StockDailyOrder order, OrderDispatcher dispatcher, PreferenceStore symbolService) {
        this.session = session;
        this.view = view;
        this.model = model;
        this.interactor = interactor;
        this.subject = subject;
        this.router = router;

        // The model gets the interactor as its form before the listeners are attached, and the
        // same interactor later builds the modify request in load.
        model.setForm(interactor);
        interactor.setOrder(order);
        subject.setListener(subjectListener);
        model.setListener(modelListener);
        // Reads the buy/sell type back through the interactor, so this line must stay after
        // interactor.setOrder above.
        model.setBuySellType(getOrderModel().getOrder().getBuySellType());
        this.dispatcher = dispatcher;
        this.symbolService = symbolService;

        symbolCallback = new SymbolCallback();
        dispatcher.setListener(symbolCallback);
    }

    /**
     * Builds the presenter through StockOrderComponent, with the configuration from MirovelCore as
     * the app component and a new PresenterModule that carries the view, order and modify type.
     */
    public static OrderPresenter create(OrderView view, StockDailyOrder order, ModifyType modifyType) {
        return StockOrderComponent.builder().appComponent(MirovelCore.getConfig())
                .module(new PresenterModule(view, order, modifyType))
                .build().get();
    }

    public StockModifyForm getOrderModel() {
        return interactor;
    }

    /**
     * Without a trade configuration in the module arguments, this returns a new empty list rather
     * than null.
     */
    public List<StockValidityType> getValidityTypes() {
        TradeConfiguration config = session.getTradeConfiguration();
        if (config != null) {
            return config.getStockFeature().getValidityTypes();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Needs to set the operation before dispatching, because applyRules and validate dispatch the
     * same model object and differ only in the operation set on it.
     */
    public void applyRules() {
        model.setOperation(ValidationModel.Operation.CHECK);
        router.dispatchValidation(model);
    }

    public void validate() {
        model.setOperation(ValidationModel.Operation.VALIDATE);
        router.dispatchValidation(model);
    }

    public void load() {
        // The request is built and set on the subject before the subject is dispatched, so each
        // call to load builds its request anew.
        subject.setRequest(interactor.buildModifyRequest());
        router.dispatchRequest(subject);
    }

    /**
     * Looks in the preference store by code and serial code first. If Symbol.isEmpty reports no
     * usable symbol, the codes are saved on symbolCallback and the dispatcher is asked for
     * symbols; otherwise the stored symbol is shown at once.
     */
    public void loadSymbol(StockDailyOrder order) {
        Symbol currentSymbol = symbolService.getSymbol(order.getSymbol().getCode(), order.getSymbol().getSerialCode());

        if (Symbol.isEmpty(currentSymbol)) {
            // Stored before requestSymbols so that onSymbolSelected can repeat the lookup with the
            // same codes when the dispatcher reports.
            symbolCallback.code = order.getSymbol().getCode();
            symbolCallback.serialCode = order.getSymbol().getSerialCode();
            dispatcher.requestSymbols();
        } else {
            view.showSymbol(currentSymbol);
        }
    }

    /**
     * Receives the dispatcher's symbol events. It ignores the event contents and looks the symbol
     * up again in the preference store, using the codes loadSymbol saved.
     */
    private class SymbolCallback implements OrderListener {

        private String code;
        private String serialCode = "";

        private void notifySymbol(Symbol symbol) {
            view.showSymbol(symbol);
        }

        private void clearSymbol() {
            view.clearSymbol();
        }

        @Override
        public void onSymbolSelected(SymbolSearchEvent event) {
            final Symbol symbol = symbolService.getSymbol(code, serialCode);

            post(() -> notifySymbol(symbol));
        }

        @Override
        public void onClearRequested() {
            post(() -> clearSymbol());
        }
    }
}

/*
 * Holds a StockOrderView and an OrderModifyType given at construction and turns them into provided
 * objects. getNavigator returns the view as it is, and createInteractor hands the modify type to
 * ViopOrderForm.create together with the context and arguments it receives. The other methods
 * delegate to the static create of the type they return and use no module state.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;
import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;

import app.core.request.RequestQueue;
import app.mobile.trade.core.service.ConfigurationContext;
import app.mobile.sdk.core.service.FeatureRegistry;
import core.sdk.shared.base.store.ModuleArgs;
import app.core.config.PreferenceStore;
import app.core.trade.order.viop.contract.controller.OrderController;
import trade.request.TradeContractListRequest;
import app.trade.stockform.ViopOrderForm;
import app.core.trade.subject.ModelSubject;

/**
 * Provides the model, controller, session, view, interactor and subject used for modifying an order.
 */
public class OrderModule {

    protected StockOrderView navigator;
    /**
     * Read only by createInteractor, which passes it as the third argument of
     * ViopOrderForm.create.
     */
    protected OrderModifyType request;

    public OrderModule(StockOrderView navigator, OrderModifyType request) {
        this.navigator = navigator;
        this.request = request;
    }

    /**
     * Package-private, unlike the other provider methods, so only code in trade.order.di, such as
     * ModuleModelFactory, can call it.
     */
    OrderBuilder createModel() {
        return OrderBuilder.create();
    }

    public OrderController createPresenter(RequestQueue router, TradeContractListRequest session, PreferenceStore symbolService, FeatureRegistry featureRegistry) {
        return OrderController.create(router, session, symbolService, featureRegistry);
    }

    public TradeContractListRequest createSession() {
        return TradeContractListRequest.create();
    }

    public StockOrderView getNavigator() {
        return navigator;
    }

    public ViopOrderForm createInteractor(ConfigurationContext configurationContext, ModuleArgs argument) {
        return ViopOrderForm.create(configurationContext, argument, request);
    }

    public ModelSubject<OrderResult> createSubject() {
        return ModelSubject.create();
    }
}

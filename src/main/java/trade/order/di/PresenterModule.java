/*
 * Keeps the view, daily order and modify type passed to OrderPresenter.create and returns them
 * through getView, getOrder and getParams. The create methods obtain collaborators from the static
 * create of each type. createDispatcher and createInteractor pass on the services they are given,
 * and createInteractor also unwraps the network client with getClient.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.validation.ValidationModel;

import app.core.request.RequestQueue;
import app.mobile.trade.core.service.ConfigurationContext;
import app.mobile.sdk.core.service.FeatureRegistry;
import core.sdk.shared.base.store.ModuleArgs;
import app.mobile.portal.core.data.NetworkClient;
import app.core.config.PreferenceStore;
import app.core.trade.search.OrderDispatcher;
import trade.request.TradeStockListRequest;
import app.trade.stockform.StockModifyForm;
import app.core.trade.subject.OrderSubject;

/**
 * Provides the model, subject, dispatcher, interactor, view and request parameters
 * of the order presenter.
 */
public class PresenterModule {

    private OrderView view;

    private StockDailyOrder order;

    /**
     * Returned by getParams. createInteractor uses its own modifyType argument, not this field.
     */
    private ModifyType modifyType;

    public PresenterModule(OrderView view, StockDailyOrder order, ModifyType modifyType) {
        this.view = view;
        this.order = order;
        this.modifyType = modifyType;
    }

    public ValidationModel createModel() {
        return ValidationModel.create();
    }

    public OrderSubject<TradeRequest> createSubject() {
        return OrderSubject.create();
    }

    /**
     * Passes all five arguments to OrderDispatcher.create in the order received.
     */
    public OrderDispatcher createDispatcher(RequestQueue router, TradeStockListRequest session, ConfigurationContext configurationContext, PreferenceStore symbolService, FeatureRegistry featureRegistry) {
        return OrderDispatcher.create(router, session, configurationContext, symbolService, featureRegistry);
    }

    public StockDailyOrder getOrder() {
        return order;
    }

    public OrderView getView() {
        return view;
    }

    public StockModifyForm createInteractor(ConfigurationContext configurationContext, ModuleArgs argument, ModifyType modifyType, NetworkClient networkClient) {
        return StockModifyForm.create(configurationContext, argument, modifyType, networkClient.getClient());
    }

    public ModifyType getParams() {
        return modifyType;
    }

    /**
     * Package-private. Returns the TradeStockListRequest type that createDispatcher takes as its
     * session argument.
     */
    TradeStockListRequest createValidationModel() {
        return TradeStockListRequest.create();
    }
}

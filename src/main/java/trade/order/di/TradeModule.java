/*
 * Holds the order event listener for a trade screen and supplies the pieces the order presenter
 * uses. These are a validation model, an order controller, a VIOP order ticket built from the
 * configuration context and module arguments, and a model subject for trade orders. Only the
 * listener is stored; the other providers call a create method each time.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;
import com.mirovel.android.core.modulestrade.model.validation.OrderValidationModel;

import app.core.trade.order.viop.contract.controller.OrderController;
import app.trade.stockform.ViopOrderTicket;
import app.mobile.trade.core.feature.viop.request.ModelSubject;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

public class TradeModule {
  private OrderEventListener presenterView;

  public TradeModule(OrderEventListener presenterView) {
    this.presenterView = presenterView;
  }

  public OrderValidationModel provideTradeModel() {
    return OrderValidationModel.create();
  }

  public OrderController provideTradeSettings() {
    return OrderController.create();
  }

  public OrderEventListener provideView() {
    return presenterView;
  }

  public ViopOrderTicket provideOrderRouter(ConfigurationContext tradeModel, ModuleArgs tradeSettings) {
    return ViopOrderTicket.create(tradeModel, tradeSettings);
  }

  public ModelSubject<TradeOrder> provideRequestHandler() {
    return ModelSubject.create();
  }
}

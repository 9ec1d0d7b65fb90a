/*
 * Supplies the OrderController from OrderModule.createPresenter, and throws NullPointerException
 * if it returns null.
 */
package trade.order.di;

import app.core.request.RequestQueue;
import app.mobile.sdk.core.service.FeatureRegistry;
import app.core.config.PreferenceStore;
import app.core.trade.order.viop.contract.controller.OrderController;
import trade.request.TradeContractListRequest;


public final class ModulePresenterFactory {

  /**
   * Proxies {@link OrderModule#createPresenter(RequestQueue, TradeContractListRequest, PreferenceStore, FeatureRegistry)}.
   */
  public static OrderController providePresenter(OrderModule instance, RequestQueue router,
      TradeContractListRequest query, PreferenceStore symbolService,
      FeatureRegistry featureRegistry) {
    // Arguments keep their order: query becomes the module's session parameter and symbolService
    // its PreferenceStore. createPresenter forwards all four to OrderController.create.
    OrderController presenter = instance.createPresenter(router, query, symbolService, featureRegistry);
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}

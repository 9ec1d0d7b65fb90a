package trade.order.di;

import trade.request.TradeStockListRequest;

import h.a.a;

public final class ProvideRequestHandlerFactory implements a {
  /**
   * Returns the TradeStockListRequest made by createValidationModel, unchanged.
   */
  public static TradeStockListRequest provideRequestHandler(PresenterModule instance) {
    TradeStockListRequest request = instance.createValidationModel();
    f.a.a.c(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

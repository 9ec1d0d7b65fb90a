/*
 * Supplies the trade stock list request from the presenter module's createValidationModel,
 * throwing a NullPointerException if it returns null.
 */
package trade.order.di;

import trade.request.TradeStockListRequest;


public final class ProvideRequestHandlerFactory {
  public static TradeStockListRequest provideRequestHandler(PresenterModule instance) {
    TradeStockListRequest request = instance.createValidationModel();
    dagger.internal.Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

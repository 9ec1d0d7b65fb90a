/*
 * Supplies the module's feed as the daily stock order request to be injected, throwing a
 * NullPointerException rather than returning null.
 */
package app.trade.order.presenter;

import app.trade.request.StockDailyOrderRequest;


public final class ProvideTradeSettingsFactory {
  public static StockDailyOrderRequest provideTradeSettings(StockDailyOrderModule instance) {
    StockDailyOrderRequest request = instance.getFeed();
    dagger.internal.Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

package app.trade.order.presenter;

import app.trade.request.StockDailyOrderRequest;

import h.a.a;

public final class ProvideTradeSettingsFactory implements a {
  public static StockDailyOrderRequest provideTradeSettings(StockDailyOrderModule instance) {
    StockDailyOrderRequest request = instance.getFeed();
    f.a.a.c(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

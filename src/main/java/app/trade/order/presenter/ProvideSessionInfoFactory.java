package app.trade.order.presenter;

import h.a.a;

public final class ProvideSessionInfoFactory implements a {
  public static StockDailyOrderCallback provideSessionInfo(StockDailyOrderModule instance) {
    StockDailyOrderCallback callback = instance.getCallback();
    f.a.a.c(callback, "Cannot return null from a non-@Nullable @Provides method");
    return callback;
  }
}

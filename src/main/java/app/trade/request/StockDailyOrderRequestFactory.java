package app.trade.request;

import h.a.a;

public final class StockDailyOrderRequestFactory implements a {
  /**
   * Returns a new request that is not yet injected on every call.
   */
  public static StockDailyOrderRequest provideInstance() {
    return new StockDailyOrderRequest();
  }
}

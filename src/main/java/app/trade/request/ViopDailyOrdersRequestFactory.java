package app.trade.request;

import h.a.a;

public final class ViopDailyOrdersRequestFactory implements a {
  /**
   * Returns a new request that is not yet injected on every call.
   */
  public static ViopDailyOrdersRequest provideInstance() {
    return new ViopDailyOrdersRequest();
  }
}

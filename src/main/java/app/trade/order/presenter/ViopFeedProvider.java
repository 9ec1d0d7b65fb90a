package app.trade.order.presenter;

import app.trade.request.ViopDailyOrdersRequest;

import h.a.a;

public final class ViopFeedProvider implements a {
  /**
   * Supplies the request the presenter attaches its listener to and queues.
   */
  public static ViopDailyOrdersRequest provideFeed(ViopDailyOrderModule instance) {
    ViopDailyOrdersRequest viopDailyOrdersRequest = instance.getFeed();
    f.a.a.c(viopDailyOrdersRequest, "Cannot return null from a non-@Nullable @Provides method");
    return viopDailyOrdersRequest;
  }
}

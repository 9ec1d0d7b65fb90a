/*
 * Takes the order request from the ViopDailyOrderModule, which creates a new one for its screen id
 * on each call, and fails if it is null.
 */
package app.trade.order.presenter;

import app.trade.request.ViopDailyOrdersRequest;


public final class ViopFeedProvider {
  public static ViopDailyOrdersRequest provideFeed(ViopDailyOrderModule instance) {
    ViopDailyOrdersRequest viopDailyOrdersRequest = instance.getFeed();
    dagger.internal.Preconditions.checkNotNull(viopDailyOrdersRequest, "Cannot return null from a non-@Nullable @Provides method");
    return viopDailyOrdersRequest;
  }
}

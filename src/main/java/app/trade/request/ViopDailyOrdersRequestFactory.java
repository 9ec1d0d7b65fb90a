/*
 * Constructs a fresh VIOP daily orders request; injection happens in the component.
 */
package app.trade.request;


public final class ViopDailyOrdersRequestFactory {
  public static ViopDailyOrdersRequest provideInstance() {
    return new ViopDailyOrdersRequest();
  }
}

/*
 * Single source of ready VIOP daily orders requests, implemented by the component.
 */
package app.trade.request;

public interface ViopDailyOrdersRequestProvider {
  ViopDailyOrdersRequest get();
}

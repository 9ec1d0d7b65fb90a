/*
 * Creates a new, uninjected daily stock order request on each call.
 */
package app.trade.request;


public final class StockDailyOrderRequestFactory {
  public static StockDailyOrderRequest provideInstance() {
    return new StockDailyOrderRequest();
  }
}

/*
 * Gives out a StockDailyOrderPresenter; StockDailyOrderComponent builds a new one on each get()
 * call.
 */
package app.trade.order.presenter;

public interface StockDailyOrderPresenterProvider {
  StockDailyOrderPresenter get();
}

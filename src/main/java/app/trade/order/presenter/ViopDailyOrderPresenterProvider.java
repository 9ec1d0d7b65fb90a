/*
 * Gives out a ViopDailyOrderPresenter; ViopDailyOrderComponent builds a new one on each get()
 * call.
 */
package app.trade.order.presenter;

public interface ViopDailyOrderPresenterProvider {
  ViopDailyOrderPresenter get();
}

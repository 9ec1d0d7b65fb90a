/*
 * Exposes get for obtaining a built TradeOrderPresenter.
 */
package trade.order.di;

public interface TradeOrderPresenterProvider {
  TradeOrderPresenter get();
}

/*
 * The contract StockOrderPresenterComponent fulfils; each get there constructs a new
 * StockOrderPresenter.
 */
package trade.order.di;

public interface StockOrderPresenterProvider {

    StockOrderPresenter get();
}

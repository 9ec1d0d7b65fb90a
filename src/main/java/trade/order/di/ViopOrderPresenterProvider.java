/*
 * The contract ViopOrderComponent fulfils; each get there constructs a new ViopOrderPresenter.
 */
package trade.order.di;

public interface ViopOrderPresenterProvider {

    ViopOrderPresenter get();
}

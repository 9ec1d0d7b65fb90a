/*
 * Single-method source of OrderPresenter instances, through get.
 */
package trade.order.di;

public interface OrderPresenterProvider {
    OrderPresenter get();
}

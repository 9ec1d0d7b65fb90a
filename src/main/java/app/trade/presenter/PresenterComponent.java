/*
 * Contract for a component that builds OrderFormPresenter instances, implemented by
 * TradePresenterComponentImpl.
 */
package app.trade.presenter;

public interface PresenterComponent {
    OrderFormPresenter createPresenter();
}

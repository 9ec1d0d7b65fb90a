package app.trade.di;

/**
 * Makes the quick buy/sell presenter of one screen.
 */
public interface QuickBuySellPresenterProvider {

    QuickBuySellPresenter createPresenter();
}

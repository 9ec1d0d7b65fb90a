/*
 * Returns the StockOrderPresenter produced by QuickBuySellModule.provideStockOrderService,
 * throwing via checkNotNull when the module yields null; every call asks the module again.
 */
package app.trade.di;

import trade.order.di.StockOrderPresenter;


public final class ProvideStockOrderPresenterFactory {
    public static StockOrderPresenter provide(QuickBuySellModule instance) {
        StockOrderPresenter presenter = instance.provideStockOrderService();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}

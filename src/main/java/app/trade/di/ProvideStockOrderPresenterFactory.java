package app.trade.di;

import trade.order.di.StockOrderPresenter;

import h.a.a;

public final class ProvideStockOrderPresenterFactory implements a {
    /**
     * Called statically by the component; the module's provideStockOrderService result is returned
     * unchanged.
     */
    public static StockOrderPresenter provide(QuickBuySellModule instance) {
        StockOrderPresenter presenter = instance.provideStockOrderService();
        f.a.a.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}

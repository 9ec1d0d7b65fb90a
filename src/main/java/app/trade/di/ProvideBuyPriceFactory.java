package app.trade.di;

import trade.detail.provider.StockDetailPresenter;

import h.a.a;

public final class ProvideBuyPriceFactory implements a {
    /**
     * Called statically by the component; hands on the module's provideStockContractLoader result
     * unchanged.
     */
    public static StockDetailPresenter provide(QuickBuySellModule instance) {
        StockDetailPresenter presenter = instance.provideStockContractLoader();
        f.a.a.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}

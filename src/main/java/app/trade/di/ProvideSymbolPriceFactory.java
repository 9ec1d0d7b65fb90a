package app.trade.di;

import trade.detail.provider.OrderDispatcher;

import h.a.a;

public final class ProvideSymbolPriceFactory implements a {
    /**
     * Static provider; the dispatcher comes straight from the module's
     * provideStockContractManager.
     */
    public static OrderDispatcher provide(QuickBuySellModule instance) {
        OrderDispatcher dispatcher = instance.provideStockContractManager();
        f.a.a.c(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}

package app.trade.di;

import trade.detail.provider.ViopPriceSubscriber;

import h.a.a;

public final class ProvideTradeFactory implements a {
    /**
     * Static provider for the component; returns the module's provideStockDetailLoader result as
     * is.
     */
    public static ViopPriceSubscriber provide(QuickBuySellModule instance) {
        ViopPriceSubscriber subscriber = instance.provideStockDetailLoader();
        f.a.a.c(subscriber, "Cannot return null from a non-@Nullable @Provides method");
        return subscriber;
    }
}

/*
 * Gets a ViopPriceSubscriber from QuickBuySellModule.provideStockDetailLoader, with checkNotNull
 * turning a null result into an exception; no instance is kept here.
 */
package app.trade.di;

import app.lib.trade.core.module.price.subscriber.ViopPriceSubscriber;


public final class ProvideTradeFactory {
    public static ViopPriceSubscriber provide(QuickBuySellModule instance) {
        ViopPriceSubscriber subscriber = instance.provideStockDetailLoader();
        dagger.internal.Preconditions.checkNotNull(subscriber, "Cannot return null from a non-@Nullable @Provides method");
        return subscriber;
    }
}

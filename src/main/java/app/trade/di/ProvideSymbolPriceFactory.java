/*
 * Obtains an OrderDispatcher from QuickBuySellModule.provideStockContractManager and throws
 * through checkNotNull if it is null; TradeComponentImpl passes it to the presenter.
 */
package app.trade.di;

import app.core.trade.search.OrderDispatcher;


public final class ProvideSymbolPriceFactory {
    public static OrderDispatcher provide(QuickBuySellModule instance) {
        OrderDispatcher dispatcher = instance.provideStockContractManager();
        dagger.internal.Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}

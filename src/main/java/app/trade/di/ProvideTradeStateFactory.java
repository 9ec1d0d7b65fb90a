/*
 * Returns the TradeOrderPresenter built by QuickBuySellModule.provideViopOrderService, or throws
 * through checkNotNull when that method returns null.
 */
package app.trade.di;

import trade.order.di.TradeOrderPresenter;


public final class ProvideTradeStateFactory {
    public static TradeOrderPresenter provide(QuickBuySellModule instance) {
        TradeOrderPresenter presenter = instance.provideViopOrderService();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}

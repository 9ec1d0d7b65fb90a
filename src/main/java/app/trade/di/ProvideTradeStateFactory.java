package app.trade.di;

import trade.order.di.TradeOrderPresenter;

import h.a.a;

public final class ProvideTradeStateFactory implements a {
    /**
     * Static provider; returns the module's provideViopOrderService result as is.
     */
    public static TradeOrderPresenter provide(QuickBuySellModule instance) {
        TradeOrderPresenter presenter = instance.provideViopOrderService();
        f.a.a.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}

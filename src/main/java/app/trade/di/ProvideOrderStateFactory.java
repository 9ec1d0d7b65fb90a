package app.trade.di;

import trade.detail.provider.OrderController;

import h.a.a;

public final class ProvideOrderStateFactory implements a {
    /**
     * Static provider; the controller comes straight from the module's provideViopContractLoader.
     */
    public static OrderController provide(QuickBuySellModule instance) {
        OrderController controller = instance.provideViopContractLoader();
        f.a.a.c(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}

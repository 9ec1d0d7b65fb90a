/*
 * Hands back the OrderController from QuickBuySellModule.provideViopContractLoader, rejecting a
 * null result through Dagger's checkNotNull; nothing is cached between calls.
 */
package app.trade.di;

import app.core.trade.order.viop.contract.controller.OrderController;


public final class ProvideOrderStateFactory {
    public static OrderController provide(QuickBuySellModule instance) {
        OrderController controller = instance.provideViopContractLoader();
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}

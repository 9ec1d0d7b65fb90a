/*
 * Supplies the order controller from the trade module, which calls OrderController.create each
 * time; a null result throws a NullPointerException.
 */
package trade.order.di;

import app.core.trade.order.viop.contract.controller.OrderController;


public final class ProvideTradeSettingsFactory {
  public static OrderController provideTradeSettings(TradeModule instance) {
    OrderController controller = instance.provideTradeSettings();
    dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}

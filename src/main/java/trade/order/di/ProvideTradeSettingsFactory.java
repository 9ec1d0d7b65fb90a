package trade.order.di;

import app.mobile.trade.core.feature.session.controller.OrderController;

import h.a.a;

public final class ProvideTradeSettingsFactory implements a {
  /**
   * Returns a new OrderController per call, since provideTradeSettings creates one each time.
   */
  public static OrderController provideTradeSettings(TradeModule instance) {
    OrderController controller = instance.provideTradeSettings();
    f.a.a.c(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}

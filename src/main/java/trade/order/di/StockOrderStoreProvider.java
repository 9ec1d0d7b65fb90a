package trade.order.di;

import app.core.trade.search.OrderDispatcher;

import h.a.a;

public final class StockOrderStoreProvider implements a {
  /**
   * Supplies the order dispatcher from the module's createOrderStore.
   */
  public static OrderDispatcher provideOrderStore(StockOrderModule module) {
    return f.a.a.c(module.createOrderStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

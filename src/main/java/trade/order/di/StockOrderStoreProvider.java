/*
 * Supplies the OrderDispatcher from StockOrderModule.createOrderStore, throwing
 * NullPointerException with its fixed message if that returns null.
 */
package trade.order.di;

import app.core.trade.search.OrderDispatcher;


public final class StockOrderStoreProvider {
  public static OrderDispatcher provideOrderStore(StockOrderModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.createOrderStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

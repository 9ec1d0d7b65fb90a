/*
 * Supplies the daily stock order returned by the presenter module's getOrder, and fails with a
 * NullPointerException when that is null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;


public final class ProvideStockDailyOrderFactory {
  public static StockDailyOrder provideStockDailyOrder(PresenterModule instance) {
    StockDailyOrder order = instance.getOrder();
    dagger.internal.Preconditions.checkNotNull(order, "Cannot return null from a non-@Nullable @Provides method");
    return order;
  }
}

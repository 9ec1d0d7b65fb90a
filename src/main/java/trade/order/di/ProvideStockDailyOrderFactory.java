package trade.order.di;

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import h.a.a;

public final class ProvideStockDailyOrderFactory implements a {
  /**
   * Hands out the module's StockDailyOrder from getOrder unchanged.
   */
  public static StockDailyOrder provideStockDailyOrder(PresenterModule instance) {
    StockDailyOrder order = instance.getOrder();
    f.a.a.c(order, "Cannot return null from a non-@Nullable @Provides method");
    return order;
  }
}

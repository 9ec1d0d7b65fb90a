package trade.order.di;

import com.mirovel.android.core.modulestrade.model.response.order.StockOrder;

import app.core.trade.subject.OrderSubject;

import h.a.a;

public final class StockOrderListProvider implements a {
  /**
   * Supplies the stock order subject from the module's createOrderList.
   */
  public static OrderSubject<StockOrder> provideOrderList(StockOrderModule module) {
    return f.a.a.c(module.createOrderList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the OrderSubject of stock orders from StockOrderModule.createOrderList, throwing
 * NullPointerException with the fixed message if that returns null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.response.order.StockOrder;

import app.core.trade.subject.OrderSubject;


public final class StockOrderListProvider {
  public static OrderSubject<StockOrder> provideOrderList(StockOrderModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.createOrderList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

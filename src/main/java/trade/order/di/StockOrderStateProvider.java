/*
 * Returns the result of OrderBuilder.create() by way of StockOrderModule.provideOrderState,
 * rejecting null with NullPointerException.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;


public final class StockOrderStateProvider {
  public static OrderBuilder provideOrderState(StockOrderModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideOrderState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package trade.order.di;

import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;

import h.a.a;

public final class StockOrderStateProvider implements a {
  /**
   * Supplies the order builder by delegating to the module's provideOrderState.
   */
  public static OrderBuilder provideOrderState(StockOrderModule module) {
    return f.a.a.c(module.provideOrderState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

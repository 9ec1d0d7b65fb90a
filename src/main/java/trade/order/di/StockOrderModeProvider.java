package trade.order.di;

import com.mirovel.android.core.modulestrade.model.response.order.OrderMode;

import h.a.a;

public final class StockOrderModeProvider implements a {
  /**
   * Supplies the mode that was given to the module's constructor.
   */
  public static OrderMode provideMode(StockOrderModule module) {
    return f.a.a.c(module.getMode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands out the module's request mode; a module built with a null mode makes this call throw
 * NullPointerException.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;


public final class StockOrderModeProvider {
  public static StockOrderRequestType provideMode(StockOrderModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.getMode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

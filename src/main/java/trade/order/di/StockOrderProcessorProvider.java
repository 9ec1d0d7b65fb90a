/*
 * Forwards mode, quote context and session to StockOrderModule.createOrderProcessor and returns
 * its StockOrderRequest, throwing NullPointerException with the fixed message when the module
 * returns null.
 */
package trade.order.di;

import app.trade.stockform.StockOrderRequest;

import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;


public final class StockOrderProcessorProvider {
  public static StockOrderRequest provideOrderProcessor(StockOrderModule module, StockOrderRequestType mode,
      ConfigurationContext quoteRepository, ModuleArgs tradeSession) {
    return dagger.internal.Preconditions.checkNotNull(module.createOrderProcessor(mode, quoteRepository, tradeSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}

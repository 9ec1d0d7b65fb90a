/*
 * Supplies the trade account configuration that the module derives from the given module
 * arguments, throwing a NullPointerException if the module yields null.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeAccounts;

import core.sdk.shared.base.store.ModuleArgs;


public final class ProvideTradeModelFactory {
  public static TradeAccounts provideTradeModel(StockDailyOrderModule instance, ModuleArgs args) {
    TradeAccounts tradeModel = instance.getTradeModelConfig(args);
    dagger.internal.Preconditions.checkNotNull(tradeModel, "Cannot return null from a non-@Nullable @Provides method");
    return tradeModel;
  }
}

/*
 * Returns the VIOP order accounts the module reads from the given module arguments, and fails with
 * the given message if they are null. The presenter then takes the account list from this object
 * once, at construction.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeAccounts;

import core.sdk.shared.base.store.ModuleArgs;


public final class ViopTradeModelConfigProvider {
  public static TradeAccounts provideTradeModelConfig(ViopDailyOrderModule instance, ModuleArgs args) {
    TradeAccounts tradeAccounts = instance.getTradeModelConfig(args);
    dagger.internal.Preconditions.checkNotNull(tradeAccounts, "Cannot return null from a non-@Nullable @Provides method");
    return tradeAccounts;
  }
}

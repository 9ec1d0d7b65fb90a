package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeAccounts;

import app.trade.client.core.service.ModuleArgs;

import h.a.a;

public final class ViopTradeModelConfigProvider implements a {
  /**
   * Supplies the order account config that becomes the presenter's tradeModels.
   */
  public static TradeAccounts provideTradeModelConfig(ViopDailyOrderModule instance, ModuleArgs args) {
    TradeAccounts tradeAccounts = instance.getTradeModelConfig(args);
    f.a.a.c(tradeAccounts, "Cannot return null from a non-@Nullable @Provides method");
    return tradeAccounts;
  }
}

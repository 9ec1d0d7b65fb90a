package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeModel;

import app.mobile.trade.core.service.ModuleArgs;

import h.a.a;

public final class ProvideTradeModelFactory implements a {
  public static TradeModel provideTradeModel(StockDailyOrderModule instance, ModuleArgs args) {
    TradeModel tradeModel = instance.getTradeModelConfig(args);
    f.a.a.c(tradeModel, "Cannot return null from a non-@Nullable @Provides method");
    return tradeModel;
  }
}

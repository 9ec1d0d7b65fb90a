package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeModel;

import app.mobile.trade.core.service.ModuleArgs;


public final class ProvideTradeModelFactory {
  public static TradeModel provideTradeModel(StockDailyOrderModule instance, ModuleArgs args) {
    TradeModel tradeModel = instance.getTradeModelConfig(args);
    dagger.internal.Preconditions.checkNotNull(tradeModel, "Cannot return null from a non-@Nullable @Provides method");
    return tradeModel;
  }
}

package trade.order.di;

import com.mirovel.android.core.modulestrade.model.validation.OrderValidationModel;

import h.a.a;

public final class ProvideTradeModelFactory implements a {
  /**
   * Returns the OrderValidationModel that TradeModule creates anew on each call.
   */
  public static OrderValidationModel provideTradeModel(TradeModule instance) {
    OrderValidationModel model = instance.provideTradeModel();
    f.a.a.c(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

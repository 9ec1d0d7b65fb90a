/*
 * Supplies the order validation model from the trade module, which calls
 * OrderValidationModel.create on each use; a null result is rejected.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.validation.OrderValidationModel;


public final class ProvideTradeModelFactory {
  public static OrderValidationModel provideTradeModel(TradeModule instance) {
    OrderValidationModel model = instance.provideTradeModel();
    dagger.internal.Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

/*
 * Supplies the OrderBuilder from OrderModule.createModel, and throws NullPointerException with the
 * given message if that method returns null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.state.OrderBuilder;


public final class ModuleModelFactory {

  /**
   * Proxies {@link OrderModule#createModel()}.
   */
  public static OrderBuilder provideModel(OrderModule instance) {
    OrderBuilder model = instance.createModel();
    dagger.internal.Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

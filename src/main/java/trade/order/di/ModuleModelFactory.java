package trade.order.di;

import com.mirovel.android.core.modulestrade.model.validation.ValidationModel;

import h.a.a;

public final class ModuleModelFactory implements a {

  /**
   * Proxies {@link OrderModule#createModel()}.
   */
  public static ValidationModel provideModel(OrderModule instance) {
    // Returns exactly what the module produced, after passing it to f.a.a.c with the null message.
    ValidationModel model = instance.createModel();
    f.a.a.c(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

package trade.order.di;

import com.mirovel.android.core.modulestrade.model.validation.ValidationModel;

import h.a.a;

public final class PresenterModelFactory implements a {

  /**
   * Proxies {@link PresenterModule#createModel()}.
   */
  public static ValidationModel provideModel(PresenterModule instance) {
    // Uses PresenterModule, not OrderModule; both expose a createModel returning ValidationModel.
    ValidationModel model = instance.createModel();
    f.a.a.c(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

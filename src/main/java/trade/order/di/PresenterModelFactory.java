/*
 * Supplies PresenterModule's ValidationModel, the object OrderPresenter dispatches for checks and
 * validation, and throws NullPointerException if createModel returns null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.validation.ValidationModel;


public final class PresenterModelFactory {

  /**
   * Proxies {@link PresenterModule#createModel()}.
   */
  public static ValidationModel provideModel(PresenterModule instance) {
    ValidationModel model = instance.createModel();
    dagger.internal.Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

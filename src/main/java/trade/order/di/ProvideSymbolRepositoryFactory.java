/*
 * Supplies the presenter module's ModifyType parameters from getParams, throwing a
 * NullPointerException rather than yielding null.
 */
package trade.order.di;

import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;


public final class ProvideSymbolRepositoryFactory {
  public static ModifyType provideSymbolRepository(PresenterModule instance) {
    ModifyType params = instance.getParams();
    dagger.internal.Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
    return params;
  }
}

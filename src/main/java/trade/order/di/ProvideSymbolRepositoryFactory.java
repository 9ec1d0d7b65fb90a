package trade.order.di;

import com.mirovel.android.core.modulestrade.model.data.order.ModifyType;

import h.a.a;

public final class ProvideSymbolRepositoryFactory implements a {
  /**
   * Supplies the module's ModifyType from getParams, the type ProvideOrderRouterFactory takes as
   * symbolRepository.
   */
  public static ModifyType provideSymbolRepository(PresenterModule instance) {
    ModifyType params = instance.getParams();
    f.a.a.c(params, "Cannot return null from a non-@Nullable @Provides method");
    return params;
  }
}

package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import h.a.a;

public final class SettlementModuleMultiHelperFactory implements a {
  /**
   * Builds the helper for the symbol passed in, which the presenter wiring takes from the same
   * module.
   */
  public static SettlementMultiHelper provideMultiHelper(SettlementModule module, Symbol symbol) {
    SettlementMultiHelper helper =  module.createMultiHelper(symbol);
    f.a.a.c(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}

package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import h.a.a;

public final class SettlementModuleSymbolFactory implements a {
  /**
   * Supplies the module's symbol, which the presenter and the multi-helper share.
   */
  public static Symbol provideSymbol(SettlementModule module) {
    Symbol symbol =  module.getSymbol();
    f.a.a.c(symbol, "Cannot return null from a non-@Nullable @Provides method");
    return symbol;
  }
}

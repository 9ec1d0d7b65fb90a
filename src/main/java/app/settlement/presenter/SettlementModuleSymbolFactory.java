/*
 * Returns the module's symbol and throws NullPointerException when it is null, so a presenter
 * cannot be built without a symbol.
 */
package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;


public final class SettlementModuleSymbolFactory {
  public static Symbol provideSymbol(SettlementModule module) {
    Symbol symbol =  module.getSymbol();
    dagger.internal.Preconditions.checkNotNull(symbol, "Cannot return null from a non-@Nullable @Provides method");
    return symbol;
  }
}

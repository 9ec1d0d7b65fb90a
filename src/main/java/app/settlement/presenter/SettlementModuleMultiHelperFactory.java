/*
 * Builds the comparison helper from the module for the given symbol, throwing NullPointerException
 * rather than returning a null helper.
 */
package app.settlement.presenter;

import com.mirovel.android.core.configuration.model.Symbol;


public final class SettlementModuleMultiHelperFactory {
  public static SettlementMultiHelper provideMultiHelper(SettlementModule module, Symbol symbol) {
    SettlementMultiHelper helper =  module.createMultiHelper(symbol);
    dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}

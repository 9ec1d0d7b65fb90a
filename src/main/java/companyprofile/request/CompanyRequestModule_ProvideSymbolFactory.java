/*
 * Reads the symbol from the holder and throws NullPointerException if it is null, so the component
 * cannot build a request without a symbol.
 */
package companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;


public final class CompanyRequestModule_ProvideSymbolFactory {
  public static Symbol provideSymbol(CompanyRequestSymbolHolder instance) {
    return Preconditions.checkNotNull(
        instance.getSymbol(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

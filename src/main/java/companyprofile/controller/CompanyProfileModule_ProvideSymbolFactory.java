/*
 * Returns the module's stored symbol, failing fast with NullPointerException when
 * CompanyProfileController.create was given a null symbol.
 */
package companyprofile.controller;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;


public final class CompanyProfileModule_ProvideSymbolFactory {
  public static Symbol provideSymbol(CompanyProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.getSymbol(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

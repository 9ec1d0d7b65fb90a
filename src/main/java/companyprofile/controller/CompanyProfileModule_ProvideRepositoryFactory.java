/*
 * Asks the module for a request binder built for the given symbol, failing with
 * NullPointerException on null; DaggerCompanyProfileComponent passes the symbol from the symbol
 * factory.
 */
package companyprofile.controller;

import com.mirovel.android.core.configuration.model.Symbol;

import companyprofile.request.CompanyRequestBinder;

import dagger.internal.Preconditions;


public final class CompanyProfileModule_ProvideRepositoryFactory {
  public static CompanyRequestBinder provideRepository(CompanyProfileModule instance, Symbol symbol) {
    return Preconditions.checkNotNull(
        instance.createRepository(symbol), "Cannot return null from a non-@Nullable @Provides method");
  }
}

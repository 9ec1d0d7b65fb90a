/*
 * Returns the module's callback, throwing NullPointerException with the given message when it is
 * null, so a null callback fails at build time.
 */
package companyprofile.controller;

import dagger.internal.Preconditions;


public final class CompanyProfileModule_ProvideCallbackFactory {
  public static CompanyProfileCallback provideCallback(CompanyProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.getCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

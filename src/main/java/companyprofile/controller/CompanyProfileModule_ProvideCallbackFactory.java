package companyprofile.controller;

import dagger.internal.Preconditions;

import h.a.a;

public final class CompanyProfileModule_ProvideCallbackFactory implements a {
  /**
   * A null callback from the module fails here with NullPointerException, before the controller is
   * built.
   */
  public static CompanyProfileCallback provideCallback(CompanyProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.getCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

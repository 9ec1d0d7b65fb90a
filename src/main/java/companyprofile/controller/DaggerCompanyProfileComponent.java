/*
 * Wires a CompanyProfileController from a CompanyProfileModule and a CoreModule. The Builder
 * requires both before build. After that, each get call constructs a new controller: the callback
 * and symbol come from the module, and the symbol feeds a newly created request binder. The
 * remaining constructor argument comes from a CoreModule provider.
 */
package companyprofile.controller;

import companyprofile.request.CompanyRequestBinder;

import mirovel.core.CoreModule;
import mirovel.core.ProvideTaggedLoggerFactory;

import dagger.internal.Preconditions;

public final class DaggerCompanyProfileComponent implements CompanyProfileComponent {
  private final CompanyProfileModule module;

  private final CoreModule coreComponent;

  /**
   * Arguments are resolved left to right, so a null callback fails before any request object is
   * built.
   */
  private CompanyProfileController getCompanyProfileController() {
    return new CompanyProfileController(
        CompanyProfileModule_ProvideCallbackFactory.provideCallback(module),
        getCompanyRequestBinder(),
        ProvideTaggedLoggerFactory.provide(coreComponent));
  }

  /**
   * The symbol is read from the same module that then creates the binder for it.
   */
  private CompanyRequestBinder getCompanyRequestBinder() {
    return CompanyProfileModule_ProvideRepositoryFactory.provideRepository(
        module, CompanyProfileModule_ProvideSymbolFactory.provideSymbol(module));
  }

  private DaggerCompanyProfileComponent(Builder builder) {
    this.module = builder.module;
    this.coreComponent = builder.coreComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CompanyProfileController get() {
    return getCompanyProfileController();
  }

  public static final class Builder {
    private CompanyProfileModule module;

    private CoreModule coreComponent;

    private Builder() {}

    public CompanyProfileComponent build() {
      // Throws IllegalStateException when setModule or setCoreComponent was not called; neither
      // has a default.
      Preconditions.checkBuilderRequirement(module, CompanyProfileModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreModule.class);
      return new DaggerCompanyProfileComponent(this);
    }

    public Builder setModule(CompanyProfileModule companyProfileModule) {
      this.module = Preconditions.checkNotNull(companyProfileModule);
      return this;
    }

    public Builder setCoreComponent(CoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}

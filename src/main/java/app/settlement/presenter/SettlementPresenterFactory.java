/*
 * Builds a SettlementPresenter from a SettlementModule and the core component. The Builder needs
 * both, and get constructs a new presenter on each call. It takes the queue and network client
 * from the core component, and the request, loader, symbol, listener and comparison helper from
 * the module.
 */
package app.settlement.presenter;

import mirovel.core.CoreModule;
import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvideTaggedLoggerFactory;

import dagger.internal.Preconditions;

public final class SettlementPresenterFactory implements SettlementPresenterProvider {
  private final CoreModule appComponent;

  private SettlementPresenterFactory(SettlementModule module,
      CoreModule appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  private final SettlementModule module;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives the helper the module's symbol, the same one the presenter receives.
   */
  private SettlementMultiHelper createMultiHelper() {
    return SettlementModuleMultiHelperFactory.provideMultiHelper(module, SettlementModuleSymbolFactory.provideSymbol(module));
  }

  @Override
  public SettlementPresenter get() {
    // Argument order must match the SettlementPresenter constructor: queue, request, loader,
    // symbol, listener, network client, helper.
    return new SettlementPresenter(
        ProvideTaggedLoggerFactory.provide(appComponent), 
        SettlementModuleRequestFactory.provideRequestLoader(module), 
        SettlementModuleLoaderFactory.provideLoader(module), 
        SettlementModuleSymbolFactory.provideSymbol(module), 
        SettlementModuleListenerFactory.provideListener(module), 
        ProvideNetworkClientFactory.provide(appComponent), 
        createMultiHelper());
  }

  public static final class Builder {
    private SettlementModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when setModule or setAppComponent was not called.
     */
    public SettlementPresenterProvider build() {
      Preconditions.checkBuilderRequirement(module, SettlementModule.class);
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      return new SettlementPresenterFactory(module, appComponent);
    }

    public Builder setAppComponent(CoreModule appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder setModule(SettlementModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}

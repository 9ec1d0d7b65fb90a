/*
 * Assembles a SettlementMultiHelper from a SettlementRequestModule, which supplies its two
 * requests, and the core component, which supplies the queue and the network client. The Builder
 * must receive both before build, and every get call constructs a new helper with freshly provided
 * requests.
 */
package app.settlement.presenter;

import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import mirovel.core.CoreModule;

import dagger.internal.Preconditions;

public final class SettlementMultiHelperFactory implements SettlementMultiHelperProvider {
  private final SettlementRequestModule module;

  private final CoreModule appComponent;

  private SettlementMultiHelperFactory(SettlementRequestModule module,
      CoreModule appComponent) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SettlementMultiHelper get() {
    // Argument order matters: the primary request becomes the 'from' query and the secondary
    // request the 'to' query.
    return new SettlementMultiHelper(
        SettlementRequestPrimaryFactory.providePrimaryRequest(module), 
        SettlementRequestSecondaryFactory.provideSecondaryRequest(module), 
        ProvideTaggedLoggerFactory.provide(appComponent), 
        ProvideNetworkClientFactory.provide(appComponent));
  }

  public static final class Builder {
    private SettlementRequestModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either setter was skipped; the setters themselves reject
     * null with NullPointerException.
     */
    public SettlementMultiHelperProvider build() {
      Preconditions.checkBuilderRequirement(module, SettlementRequestModule.class);
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      return new SettlementMultiHelperFactory(module, appComponent);
    }

    public Builder setAppComponent(CoreModule appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder setModule(SettlementRequestModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}

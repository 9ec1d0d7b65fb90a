/*
 * Builds SettlementRequest instances and injects their dependencies. get creates a fresh request
 * through the factory each time. It then fills the request-level fields (request data, callback,
 * headers) from the request module and the shared base-request services from the core module. The
 * Builder requires the core module and creates a default RequestModule when none is given.
 */
package settlement.request;

import mirovel.core.CoreModule;
import mirovel.core.ProvideAnalyticsTrackerFactory;
import mirovel.core.ProvideCoreConfigurationFactory;
import mirovel.core.ProvideFeatureRegistryFactory;
import mirovel.core.ProvideLoggerFactory;
import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePortfolioServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideRepositoryFactory;
import mirovel.core.ProvideStorageFactory;
import mirovel.core.ProvideTradeServiceFactory;
import app.core.base.BaseRequestInjector;
import app.core.common.request.ProvideRequestCallbackFactory;
import app.core.common.request.ProvideRequestDataFactory;
import app.core.sdk.lib.common.network.ProvideRequestHeadersFactory;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;

import dagger.internal.Preconditions;

public final class SettlementRequestComponent implements SettlementRequestProvider {
  private final CoreModule appComponent;

  private final RequestModule module;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provide call runs per injection, so whether requests share a service object depends on
   * the module providers, not on this component.
   */
  private SettlementRequest injectMembers(SettlementRequest instance) {
    RequestInjector.setAnalyticsTracker(instance, ProvideAnalyticsTrackerFactory.provide(appComponent));
    RequestInjector.setRequestData(instance, ProvideRequestDataFactory.provide(module));
    RequestInjector.setRequestCallback(instance, ProvideRequestCallbackFactory.provide(module));
    RequestInjector.setRequestHeaders(instance, ProvideRequestHeadersFactory.provide(module));
    BaseRequestInjector.setRepository(instance, ProvideRepositoryFactory.provide(appComponent));
    BaseRequestInjector.setFeatureRegistry(instance, ProvideFeatureRegistryFactory.provide(appComponent));
    BaseRequestInjector.setCoreConfiguration(instance, ProvideCoreConfigurationFactory.provide(appComponent));
    BaseRequestInjector.setOrderService(instance, ProvideOrderServiceFactory.provide(appComponent));
    BaseRequestInjector.setQuoteService(instance, ProvideQuoteServiceFactory.provide(appComponent));
    BaseRequestInjector.setNetworkClient(instance, ProvideNetworkClientFactory.provide(appComponent));
    BaseRequestInjector.setPreferenceStore(instance, ProvidePreferenceStoreFactory.provide(appComponent));
    BaseRequestInjector.setPortfolioService(instance, ProvidePortfolioServiceFactory.provide(appComponent));
    BaseRequestInjector.setStorage(instance, ProvideStorageFactory.provide(appComponent));
    BaseRequestInjector.setTradeService(instance, ProvideTradeServiceFactory.provide(appComponent));
    BaseRequestInjector.setLogger(instance, ProvideLoggerFactory.provide(appComponent));
    return instance;
  }

  @Override
  public SettlementRequest get() {
    // Every call returns a new, separately injected request; nothing is cached.
    SettlementRequest instance = SettlementRequestFactory.create();
    injectMembers(instance);
    return instance;
  }

  /**
   * Only the Builder constructs this, after checking its inputs.
   */
  private SettlementRequestComponent(CoreModule appComponent, RequestModule module) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static final class Builder {
    private CoreModule appComponent;

    private RequestModule module;

    private Builder() {
    }

    public SettlementRequestProvider build() {
      // Fails when setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
        // The request module is optional; a default one is created here.
        if (module == null) {
          this.module = new RequestModule();
        }
      return new SettlementRequestComponent(appComponent, module);
    }

    public Builder setAppComponent(CoreModule appComponent) {
      // Null is rejected when set, not later at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(RequestModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}

/*
 * Assembles daily stock order requests and sets their collaborators through explicit calls. The
 * builder needs a core module and may take a request module, defaulting to a fresh RequestModule;
 * build then fixes both in final fields. Each get makes a new request through the factory and
 * injects fifteen collaborators. Twelve come from the core module, the analytics tracker among
 * them, and the error handler, request queue and main handler come from the request module. The
 * component keeps no request between calls.
 */
package app.trade.request;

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
import app.mobile.trade.core.base.BaseRequestMembersInjector;
import app.mobile.trade.core.infra.request.ProvideRequestQueueFactory;
import app.mobile.trade.core.infra.request.ProvideErrorHandlerFactory;
import app.mobile.trade.core.infra.request.ProvideMainHandlerFactory;
import app.mobile.trade.core.infra.request.RequestMembersInjector;
import app.core.sdk.lib.common.network.RequestModule;

public final class StockDailyOrderRequestComponent implements StockDailyOrderRequestProvider {
  /**
   * Core source for twelve of the injected collaborators; build refuses to proceed without it.
   */
  private final CoreModule appComponent;

  /**
   * Source of the error handler, request queue and main handler; it is default-constructed when
   * the builder got none.
   */
  private final RequestModule module;

  private StockDailyOrderRequestComponent(CoreModule appComponentParam,
      RequestModule moduleParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static StockDailyOrderRequestComponent.StockDailyOrderRequestComponentBuilder builder() {
    return new StockDailyOrderRequestComponentBuilder();
  }

  @Override
  public StockDailyOrderRequest get() {
    // The factory only runs the constructor; injectRequest adds every collaborator afterwards.
    StockDailyOrderRequest instance = StockDailyOrderRequestFactory.provideInstance();
    injectRequest(instance);
    return instance;
  }

  /**
   * Sets each collaborator through the static injector helpers, first the four
   * RequestMembersInjector fields and then the eleven BaseRequestMembersInjector ones, and returns
   * the instance it was given.
   */
  private StockDailyOrderRequest injectRequest(StockDailyOrderRequest instance) {
    RequestMembersInjector.injectAnalyticsTracker(instance, ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(appComponent));
    // This line and the next two come from the request module; everything else here comes from the
    // core module.
    RequestMembersInjector.injectErrorHandler(instance, ProvideErrorHandlerFactory.provideErrorHandler(module));
    RequestMembersInjector.injectRequestQueue(instance, ProvideRequestQueueFactory.provideRequestQueue(module));
    RequestMembersInjector.injectMainHandler(instance, ProvideMainHandlerFactory.provideMainHandler(module));
    BaseRequestMembersInjector.injectRepository(instance, ProvideRepositoryFactory.provideRepository(appComponent));
    BaseRequestMembersInjector.injectTradeService(instance, ProvideTradeServiceFactory.provideTradeService(appComponent));
    BaseRequestMembersInjector.injectPortfolioService(instance, ProvidePortfolioServiceFactory.providePortfolioService(appComponent));
    BaseRequestMembersInjector.injectOrderService(instance, ProvideOrderServiceFactory.provideOrderService(appComponent));
    BaseRequestMembersInjector.injectQuoteService(instance, ProvideQuoteServiceFactory.provideQuoteService(appComponent));
    BaseRequestMembersInjector.injectNetworkClient(instance, ProvideNetworkClientFactory.provideNetworkClient(appComponent));
    BaseRequestMembersInjector.injectPreferenceStore(instance, ProvidePreferenceStoreFactory.providePreferenceStore(appComponent));
    BaseRequestMembersInjector.injectFeatureRegistry(instance, ProvideFeatureRegistryFactory.provideFeatureRegistry(appComponent));
    BaseRequestMembersInjector.injectStorage(instance, ProvideStorageFactory.provideStorage(appComponent));
    BaseRequestMembersInjector.injectLogger(instance, ProvideLoggerFactory.provideLogger(appComponent));
    BaseRequestMembersInjector.injectCoreConfiguration(instance, ProvideCoreConfigurationFactory.provideCoreConfiguration(appComponent));
    return instance;
  }

  /**
   * Mutable holder for the two modules until build. Each setter throws a NullPointerException on
   * null at once, so an explicit null never reaches build.
   */
  public static final class StockDailyOrderRequestComponentBuilder {
    private CoreModule appComponent;

    private RequestModule module;

    private StockDailyOrderRequestComponentBuilder() {
    }

    public StockDailyOrderRequestComponentBuilder appComponent(CoreModule appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public StockDailyOrderRequestComponentBuilder module(RequestModule module) {
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public StockDailyOrderRequestProvider build() {
      // Throws IllegalStateException when appComponent was never set; this is the only required
      // input.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      // Leaving out module() is allowed and yields a default-constructed RequestModule.
      if (module == null) {
        this.module = new RequestModule();
      }
      return new StockDailyOrderRequestComponent(appComponent, module);
    }
  }
}

/*
 * Dagger-style component that builds a NewsHomeScreen and fills in its dependencies. A
 * ComponentBuilder collects a required CoreModule and an optional RequestModule, and build fixes
 * both in a new component. Each create call makes a new screen through NewsComponentFactory and
 * passes it through injectNewsHomeScreen. The request queue, cache and parser come from the
 * RequestModule; the tracker, services, storage, logger and configuration come from the
 * CoreModule.
 */
package app.news.home;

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
import app.core.base.BaseMembersInjector;
import app.core.common.request.ProvideRequestCacheFactory;
import app.core.common.request.ProvideRequestParserFactory;
import app.core.data.request.ProvideRequestQueueFactory;
import app.mobile.trade.core.infra.request.RequestMembersInjector;
import app.core.sdk.lib.common.network.RequestModule;

public final class NewsComponentImpl implements NewsComponent {
  /**
   * Supplies the app-wide objects; it is never null in a built component, because build checks it.
   */
  private final CoreModule appComponent;

  /**
   * Supplies the request queue, cache and parser; it is a default instance when the builder was
   * given none.
   */
  private final RequestModule module;

  private NewsComponentImpl(CoreModule appComponentParam, RequestModule moduleParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Sets each member through the static injectors on the passed instance and returns that same
   * instance. The providers are called again for every screen, so whether screens share an object
   * depends on what each module's provider returns.
   */
  private NewsHomeScreen injectNewsHomeScreen(NewsHomeScreen instance) {
    RequestMembersInjector.injectAnalyticsTracker(
    instance, ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(appComponent));
    RequestMembersInjector.injectRequestQueue(
    instance, ProvideRequestQueueFactory.proxyProvideRequestQueue(module));
    RequestMembersInjector.injectRequestCache(
    instance, ProvideRequestCacheFactory.proxyProvideRequestCache(module));
    RequestMembersInjector.injectRequestParser(
    instance, ProvideRequestParserFactory.proxyProvideRequestParser(module));
    BaseMembersInjector.injectRepository(
    instance, ProvideRepositoryFactory.proxyProvideRepository(appComponent));
    BaseMembersInjector.injectTradeService(
    instance, ProvideTradeServiceFactory.proxyProvideTradeService(appComponent));
    BaseMembersInjector.injectPortfolioService(
    instance, ProvidePortfolioServiceFactory.proxyProvidePortfolioService(appComponent));
    BaseMembersInjector.injectOrderService(
    instance, ProvideOrderServiceFactory.proxyProvideOrderService(appComponent));
    BaseMembersInjector.injectQuoteService(
    instance, ProvideQuoteServiceFactory.proxyProvideQuoteService(appComponent));
    BaseMembersInjector.injectNetworkClient(
    instance, ProvideNetworkClientFactory.proxyProvideNetworkClient(appComponent));
    BaseMembersInjector.injectPreferenceStore(
    instance, ProvidePreferenceStoreFactory.proxyProvidePreferenceStore(appComponent));
    BaseMembersInjector.injectFeatureRegistry(
    instance, ProvideFeatureRegistryFactory.proxyProvideFeatureRegistry(appComponent));
    BaseMembersInjector.injectStorage(
    instance, ProvideStorageFactory.proxyProvideStorage(appComponent));
    BaseMembersInjector.injectLogger(
    instance, ProvideLoggerFactory.proxyProvideLogger(appComponent));
    BaseMembersInjector.injectCoreConfiguration(
    instance, ProvideCoreConfigurationFactory.proxyProvideCoreConfiguration(appComponent));
    return instance;
  }

  @Override
  public NewsHomeScreen create() {
    NewsHomeScreen newsHomeScreen = NewsComponentFactory.provideNewsHomeScreen();
    injectNewsHomeScreen(newsHomeScreen);
    return newsHomeScreen;
  }

  public static final class ComponentBuilder {
    private RequestModule module;

    private CoreModule appComponent;

    private ComponentBuilder() {}

    /**
     * Throws if appComponent was never set. A missing RequestModule is replaced by a new default
     * instance rather than causing a failure.
     */
    public NewsComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      if (module == null) {
        this.module = new RequestModule();
      }
      return new NewsComponentImpl(appComponent, module);
    }

    /**
     * Rejects null at once with an exception, so build never sees a null module passed in here;
     * the last value passed wins.
     */
    public ComponentBuilder requestModule(RequestModule module) {
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * Same null check as requestModule; calling it again replaces the earlier value.
     */
    public ComponentBuilder appComponent(CoreModule appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}

/*
 * Builds PivotAnalysisRequest objects with their services attached. get creates a bare request and
 * passes it to injectFields. injectFields sets the HTTP client, session and request logger from
 * the RequestModule. It sets the analytics tracker, repository, services, preference store,
 * feature registry, storage, logger and configuration from the CoreModule. Each get call yields a
 * new request object. The Builder requires the CoreModule but falls back to a new RequestModule
 * when none was set.
 */
package app.pivot.request;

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
import app.finance.android.core.network.http.ProvideHttpClientFactory;
import app.market.core.sdk.common.http.ProvideRequestLoggerFactory;
import app.finance.android.core.network.http.ProvideSessionFactory;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;

import dagger.internal.Preconditions;

public final class PivotRequestFactory implements PivotRequestProvider {
   /**
    * Source of the app-wide services, preferences and configuration that injectFields sets on each
    * request.
    */
   private final CoreModule appComponent;
   /**
    * Source of the HTTP client, session and request logger set on each request.
    */
   private final RequestModule module;

   public static PivotRequestFactory.Builder builder() {
      return new PivotRequestFactory.Builder();
   }

   /**
    * Fills the request in place and returns the same object it was given. Nothing is copied.
    */
   private PivotAnalysisRequest injectFields(PivotAnalysisRequest request) {
      RequestInjector.injectAnalyticsTracker(request, ProvideAnalyticsTrackerFactory.provide(this.appComponent));
      RequestInjector.injectHttpClient(request, ProvideHttpClientFactory.provide(this.module));
      RequestInjector.injectSession(request, ProvideSessionFactory.provide(this.module));
      RequestInjector.injectRequestLogger(request, ProvideRequestLoggerFactory.provide(this.module));
      BaseRequestInjector.injectRepository(request, ProvideRepositoryFactory.provide(this.appComponent));
      BaseRequestInjector.injectTradeService(request, ProvideTradeServiceFactory.provide(this.appComponent));
      BaseRequestInjector.injectPortfolioService(request, ProvidePortfolioServiceFactory.provide(this.appComponent));
      BaseRequestInjector.injectOrderService(request, ProvideOrderServiceFactory.provide(this.appComponent));
      BaseRequestInjector.injectQuoteService(request, ProvideQuoteServiceFactory.provide(this.appComponent));
      BaseRequestInjector.injectNetworkClient(request, ProvideNetworkClientFactory.provide(this.appComponent));
      BaseRequestInjector.injectPreferenceStore(request, ProvidePreferenceStoreFactory.provide(this.appComponent));
      BaseRequestInjector.injectFeatureRegistry(request, ProvideFeatureRegistryFactory.provide(this.appComponent));
      BaseRequestInjector.injectStorage(request, ProvideStorageFactory.provide(this.appComponent));
      BaseRequestInjector.injectLogger(request, ProvideLoggerFactory.provide(this.appComponent));
      BaseRequestInjector.injectCoreConfiguration(request, ProvideCoreConfigurationFactory.provide(this.appComponent));
      return request;
   }

   @Override
   public PivotAnalysisRequest get() {
      // A fresh bare request is created on each call, so callers never share one through this
      // provider.
      PivotAnalysisRequest request = PivotRequestBuilderFactory.builder();
      return this.injectFields(request);
   }

   /**
    * Instances come only from Builder.build, which guarantees appComponent is non-null and
    * supplies a module if none was set.
    */
   private PivotRequestFactory(CoreModule appComponent, RequestModule module) {
      this.appComponent = appComponent;
      this.module = module;
   }

   public static final class Builder {
      private CoreModule appComponent;
      private RequestModule module;

      private Builder() {
      }

      /**
       * Only the CoreModule is mandatory. checkBuilderRequirement throws IllegalStateException
       * when it is missing, while a missing RequestModule is replaced by a new default one.
       */
      public PivotRequestProvider build() {
         Preconditions.checkBuilderRequirement(this.appComponent, CoreModule.class);
         if (this.module == null) {
            this.module = new RequestModule();
         }

         return new PivotRequestFactory(this.appComponent, this.module);
      }

      public PivotRequestFactory.Builder appComponent(CoreModule coreModule) {
         // A null argument throws NullPointerException at once, so the builder never stores null
         // through these setters.
         Preconditions.checkNotNull(coreModule);
         this.appComponent = coreModule;
         return this;
      }

      public PivotRequestFactory.Builder module(RequestModule module) {
         Preconditions.checkNotNull(module);
         this.module = module;
         return this;
      }
   }
}

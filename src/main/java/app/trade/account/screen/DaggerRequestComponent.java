/*
 * Assembles OpenInvestmentAccountRequest objects and fills in their dependencies. The builder
 * takes a required CoreModule and an optional RequestModule, and build returns a component holding
 * both. Each getRequest call makes a new request through RequestFactory and injects it. URL, HTTP
 * request and headers come from the RequestModule, while analytics, services, storage, logging and
 * configuration come from the CoreModule. ViewParams.buildRequest is the shown caller and passes
 * MirovelCore's settings store as the request module.
 */
package app.trade.account.screen;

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
import app.core.net.request.HttpRequestProvider;
import app.core.net.request.RequestHeadersProvider;
import app.mobile.trade.core.infra.request.RequestMembersInjector;
import app.core.sdk.lib.common.network.RequestModule;
import app.core.net.request.RequestUrlProvider;

import dagger.internal.Preconditions;

public final class DaggerRequestComponent implements RequestComponent {
    /**
     * Source of the analytics tracker and of every service, store and logger injected into the
     * request.
     */
    private final CoreModule appComponent;
    /**
     * Never null after build, which substitutes a default module.
     */
    private final RequestModule requestModule;

    private DaggerRequestComponent(CoreModule appComponent, RequestModule requestModule) {
        this.appComponent = appComponent;
        this.requestModule = requestModule;
    }

    @Override
    public OpenInvestmentAccountRequest getRequest() {
        // A fresh request per call, so setFormData and setResponseListener on one request do not
        // affect another.
        return this.injectOpenInvestmentAccountRequest(RequestFactory.provide());
    }

    private OpenInvestmentAccountRequest injectOpenInvestmentAccountRequest(OpenInvestmentAccountRequest instance) {
        // The RequestMembersInjector members are the request-level ones taken from the
        // RequestModule, except the analytics tracker, which comes from the CoreModule; the
        // BaseRequestMembersInjector members below all come from the CoreModule.
        RequestMembersInjector.injectAnalyticsTracker(instance, ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(this.appComponent));
        RequestMembersInjector.injectRequestUrl(instance, RequestUrlProvider.provideRequestUrl(this.requestModule));
        RequestMembersInjector.injectHttpRequest(instance, HttpRequestProvider.provideHttpRequest(this.requestModule));
        RequestMembersInjector.injectRequestHeaders(instance, RequestHeadersProvider.provideRequestHeaders(this.requestModule));
        BaseRequestMembersInjector.injectRepository(instance, ProvideRepositoryFactory.proxyProvideRepository(this.appComponent));
        BaseRequestMembersInjector.injectTradeService(instance, ProvideTradeServiceFactory.proxyProvideTradeService(this.appComponent));
        BaseRequestMembersInjector.injectPortfolioService(instance, ProvidePortfolioServiceFactory.proxyProvidePortfolioService(this.appComponent));
        BaseRequestMembersInjector.injectOrderService(instance, ProvideOrderServiceFactory.proxyProvideOrderService(this.appComponent));
        BaseRequestMembersInjector.injectQuoteService(instance, ProvideQuoteServiceFactory.proxyProvideQuoteService(this.appComponent));
        BaseRequestMembersInjector.injectNetworkClient(instance, ProvideNetworkClientFactory.proxyProvideNetworkClient(this.appComponent));
        BaseRequestMembersInjector.injectPreferenceStore(instance, ProvidePreferenceStoreFactory.proxyProvidePreferenceStore(this.appComponent));
        BaseRequestMembersInjector.injectFeatureRegistry(instance, ProvideFeatureRegistryFactory.proxyProvideFeatureRegistry(this.appComponent));
        BaseRequestMembersInjector.injectStorage(instance, ProvideStorageFactory.proxyProvideStorage(this.appComponent));
        BaseRequestMembersInjector.injectLogger(instance, ProvideLoggerFactory.proxyProvideLogger(this.appComponent));
        BaseRequestMembersInjector.injectCoreConfiguration(instance, ProvideCoreConfigurationFactory.proxyProvideCoreConfiguration(this.appComponent));
        return instance;
    }

    public static DaggerRequestComponent.RequestComponentBuilder builder() {
        return new DaggerRequestComponent.RequestComponentBuilder();
    }

    public static final class RequestComponentBuilder {
        private CoreModule appComponent;
        private RequestModule requestModule;

        private RequestComponentBuilder() {
        }

        public RequestComponent build() {
            // Throws if no CoreModule was set; there is no default for it.
            Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
            // Unlike the CoreModule, a missing RequestModule is replaced by a new default
            // RequestModule.
            if (requestModule == null) {
                requestModule = new RequestModule();
            }

            return new DaggerRequestComponent(appComponent, requestModule);
        }

        public DaggerRequestComponent.RequestComponentBuilder setAppComponent(CoreModule module) {
            // Null is rejected here, so passing null cannot clear a module that was set earlier.
            Preconditions.checkNotNull(module);
            appComponent = module;
            return this;
        }

        public DaggerRequestComponent.RequestComponentBuilder setRequestModule(RequestModule module) {
            // Same null check; calling this again replaces the previous module.
            Preconditions.checkNotNull(module);
            requestModule = module;
            return this;
        }
    }
}

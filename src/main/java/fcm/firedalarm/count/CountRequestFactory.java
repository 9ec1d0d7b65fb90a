/*
 * Creates CountRequest objects and fills in their dependencies by field injection after
 * construction. The builder requires a CoreModule and supplies a default RequestModule. get makes
 * a bare request through CountRequestInstanceFactory and then runs injectCountRequest on it. That
 * method takes the logger and the app services from the CoreModule, and the callback handler,
 * request id and executor from the RequestModule.
 */
package fcm.firedalarm.count;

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
import app.core.request.ProvideCallbackHandlerFactory;
import app.core.request.ProvideRequestExecutorFactory;
import app.core.request.ProvideRequestIdFactory;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;
import dagger.internal.Preconditions;

final class CountRequestFactory implements CountRequest.CountRequestProvider {
    private final CoreModule coreModule;
    private final RequestModule requestModule;

    public static CountRequestFactoryBuilder builder() {
        return new CountRequestFactoryBuilder();
    }

    /**
     * Sets each dependency on the given request in place and returns the same object. A request
     * must pass through here before it is executed, because it comes from a no-argument
     * constructor with none of these set. Every provide call is made anew for each request, so
     * whether instances are shared is up to those provider factories.
     */
    private CountRequest injectCountRequest(CountRequest request) {
        // The first four setters belong to RequestInjector and the rest to BaseRequestInjector.
        // The logger comes from coreModule, while the next three come from requestModule.
        RequestInjector.injectLogger(request, ProvideLoggerFactory.provide(coreModule));
        RequestInjector.injectCallbackHandler(request, ProvideCallbackHandlerFactory.provide(requestModule));
        RequestInjector.injectRequestId(request, ProvideRequestIdFactory.provide(requestModule));
        RequestInjector.injectRequestExecutor(request, ProvideRequestExecutorFactory.provide(requestModule));
        BaseRequestInjector.injectAnalyticsTracker(request, ProvideAnalyticsTrackerFactory.provide(coreModule));
        BaseRequestInjector.injectTradeService(request, ProvideTradeServiceFactory.provide(coreModule));
        BaseRequestInjector.injectPortfolioService(request, ProvidePortfolioServiceFactory.provide(coreModule));
        BaseRequestInjector.injectStorage(request, ProvideStorageFactory.provide(coreModule));
        BaseRequestInjector.injectRepository(request, ProvideRepositoryFactory.provide(coreModule));
        BaseRequestInjector.injectNetworkClient(request, ProvideNetworkClientFactory.provide(coreModule));
        BaseRequestInjector.injectQuoteService(request, ProvideQuoteServiceFactory.provide(coreModule));
        BaseRequestInjector.injectCoreConfiguration(request, ProvideCoreConfigurationFactory.provide(coreModule));
        BaseRequestInjector.injectPreferenceStore(request, ProvidePreferenceStoreFactory.provide(coreModule));
        BaseRequestInjector.injectOrderService(request, ProvideOrderServiceFactory.provide(coreModule));
        BaseRequestInjector.injectFeatureRegistry(request, ProvideFeatureRegistryFactory.provide(coreModule));
        return request;
    }

    @Override
    public CountRequest get() {
        // A fresh request on each call, so callers never share a listener or other request state.
        CountRequest request = CountRequestInstanceFactory.provideCountRequest();
        injectCountRequest(request);
        return request;
    }

    private CountRequestFactory(CoreModule coreModule, RequestModule requestModule) {
        this.coreModule = coreModule;
        this.requestModule = requestModule;
    }

    static final class CountRequestFactoryBuilder {
        private CoreModule coreModule;
        private RequestModule requestModule;

        /**
         * Throws IllegalStateException through checkBuilderRequirement when setAppComponent was
         * skipped. An unset RequestModule becomes a new default one.
         */
        public CountRequest.CountRequestProvider build() {
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            return new CountRequestFactory(coreModule, requestModule);
        }

        /**
         * Required before build. Null fails at once with NullPointerException.
         */
        public CountRequestFactoryBuilder setAppComponent(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        /**
         * CountRequest.create passes the global settings store here. Null is rejected at once.
         */
        public CountRequestFactoryBuilder setRequestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        private CountRequestFactoryBuilder() {
        }
    }
}

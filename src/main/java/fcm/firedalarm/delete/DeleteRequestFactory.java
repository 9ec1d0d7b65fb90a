/*
 * Creates DeleteRequest objects and injects their dependencies into fields after construction. The
 * builder requires a CoreModule and supplies a default RequestModule. get makes a bare request
 * through DeleteRequestInstanceFactory and then passes it to injectDeleteRequest. That method
 * takes the logger and the app services from the CoreModule, and the callback handler, request id
 * and executor from the RequestModule.
 */
package fcm.firedalarm.delete;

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

final class DeleteRequestFactory implements DeleteRequest.DeleteRequestProvider {
    private final CoreModule coreModule;
    private final RequestModule requestModule;

    public static DeleteRequestFactoryBuilder builder() {
        return new DeleteRequestFactoryBuilder();
    }

    /**
     * Sets each dependency on the given request in place and hands back the same object. Every
     * request has to pass through here before it is executed, since its no-argument constructor
     * leaves all of these unset. Each provide call runs anew for each request, so any sharing of
     * instances is decided by those provider factories.
     */
    private DeleteRequest injectDeleteRequest(DeleteRequest request) {
        // The first four setters come from RequestInjector and the rest from BaseRequestInjector.
        // The logger is taken from coreModule, and the following three from requestModule.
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
    public DeleteRequest get() {
        // Creates a fresh request on each call, so no two controllers share a listener or a fired
        // alarm.
        DeleteRequest request = DeleteRequestInstanceFactory.provideDeleteRequestInstance();
        injectDeleteRequest(request);
        return request;
    }

    private DeleteRequestFactory(CoreModule coreModule, RequestModule requestModule) {
        this.coreModule = coreModule;
        this.requestModule = requestModule;
    }

    static final class DeleteRequestFactoryBuilder {
        private CoreModule coreModule;
        private RequestModule requestModule;

        /**
         * Throws IllegalStateException through checkBuilderRequirement if setAppComponent was
         * skipped. An unset RequestModule is replaced by a new default one.
         */
        public DeleteRequest.DeleteRequestProvider build() {
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            return new DeleteRequestFactory(coreModule, requestModule);
        }

        /**
         * Required before build. Null fails at once with NullPointerException.
         */
        public DeleteRequestFactoryBuilder setAppComponent(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        /**
         * DeleteRequest.create passes the global settings store here. Null is rejected
         * immediately.
         */
        public DeleteRequestFactoryBuilder setRequestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        private DeleteRequestFactoryBuilder() {
        }
    }
}

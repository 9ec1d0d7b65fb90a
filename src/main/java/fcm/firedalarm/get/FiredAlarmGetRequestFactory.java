/*
 * Builds FiredAlarmGetRequest objects. A Builder collects a required CoreModule and an optional
 * RequestModule, and build() checks them and returns a factory. Each get() creates a new request
 * and fills fifteen dependencies into it. Headers, signature and params come from the
 * RequestModule; the analytics tracker and eleven base-request services come from the CoreModule.
 * Because every request from one factory is filled from the same two modules, those requests draw
 * their dependencies from the same sources.
 */
package fcm.firedalarm.get;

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
import app.mobile.client.core.data.network.ProvideHeadersFactory;
import app.mobile.client.core.data.network.ProvideParamsFactory;
import app.mobile.client.core.data.network.ProvideSignatureFactory;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;
import dagger.internal.Preconditions;

final class FiredAlarmGetRequestFactory implements FiredAlarmGetRequest.Factory {

    /**
     * Supplies headers, signature and params; it is never null after build(), which substitutes a
     * default RequestModule.
     */
    private final RequestModule module;
    /**
     * Supplies the analytics tracker and every base-request service; build() refuses to construct
     * the factory without it.
     */
    private final CoreModule client;

    private FiredAlarmGetRequestFactory(
            CoreModule client,
            RequestModule module) {
        this.client = client;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets each dependency on the given request and returns that same object, so get() can return
     * it directly. If a provider throws, filling stops and get() returns nothing.
     */
    private FiredAlarmGetRequest fillRequest(FiredAlarmGetRequest request) {
        RequestInjector.setAnalyticsTracker(
                request,
                ProvideAnalyticsTrackerFactory.provide(client));
        RequestInjector.setHeaders(
                request,
                ProvideHeadersFactory.provide(module));
        RequestInjector.setSignature(
                request,
                ProvideSignatureFactory.provide(module));
        RequestInjector.setParams(
                request,
                ProvideParamsFactory.provide(module));
        // From here on, the BaseRequestInjector setters take all their values from the CoreModule.
        BaseRequestInjector.setRepository(
                request,
                ProvideRepositoryFactory.provide(client));
        BaseRequestInjector.setTradeService(
                request,
                ProvideTradeServiceFactory.provide(client));
        BaseRequestInjector.setPortfolioService(
                request,
                ProvidePortfolioServiceFactory.provide(client));
        BaseRequestInjector.setOrderService(
                request,
                ProvideOrderServiceFactory.provide(client));
        BaseRequestInjector.setQuoteService(
                request,
                ProvideQuoteServiceFactory.provide(client));
        BaseRequestInjector.setNetworkClient(
                request,
                ProvideNetworkClientFactory.provide(client));
        BaseRequestInjector.setPreferenceStore(
                request,
                ProvidePreferenceStoreFactory.provide(client));
        BaseRequestInjector.setFeatureRegistry(
                request,
                ProvideFeatureRegistryFactory.provide(client));
        BaseRequestInjector.setStorage(
                request,
                ProvideStorageFactory.provide(client));
        BaseRequestInjector.setLogger(
                request,
                ProvideLoggerFactory.provide(client));
        BaseRequestInjector.setCoreConfiguration(
                request,
                ProvideCoreConfigurationFactory.provide(client));
        return request;
    }

    @Override
    public FiredAlarmGetRequest get() {
        // The protected constructor leaves the request empty; it gains its dependencies only in
        // fillRequest below.
        FiredAlarmGetRequest instance = FiredAlarmGetRequestProvider.create();
        return fillRequest(instance);
    }

    static final class Builder {

        private RequestModule module;
        private CoreModule client;

        public Builder setModule(RequestModule module) {
            // checkNotNull throws NullPointerException at this call, so a null module is caught
            // here rather than in get().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setClient(CoreModule client) {
            this.client = Preconditions.checkNotNull(client);
            return this;
        }

        public FiredAlarmGetRequest.Factory build() {
            // Throws IllegalStateException when setClient was never called; unlike the module, the
            // client has no default.
            Preconditions.checkBuilderRequirement(client, CoreModule.class);
            // An unset module becomes a fresh RequestModule, so setModule is optional.
            if ((module == null)) {
                module = new RequestModule();
            }
            return new FiredAlarmGetRequestFactory(
                    client,
                    module);
        }

        private Builder() {
        }
    }
}

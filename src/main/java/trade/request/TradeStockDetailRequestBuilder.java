/*
 * Produces TradeStockDetailRequest instances through a two-step set-up. The nested Builder gathers
 * a mandatory CoreModule and an optional RequestModule, then build() validates them and wraps them
 * in this provider. On every get(), a request is made by its factory and then given the request
 * module plus twelve services, all drawn from the one CoreModule. Apart from those two modules the
 * provider holds nothing, so successive requests differ only in what the CoreModule's provide
 * methods return.
 */
package trade.request;

import app.core.base.BaseRequestInjector;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;
import dagger.internal.Preconditions;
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

/**
 * Builds TradeStockDetailRequest objects with the request module and the core services filled in; each get()
 * gives a new request.
 */
public final class TradeStockDetailRequestBuilder implements TradeStockDetailRequestProvider {
    /**
     * All services for the requests are drawn from this module; build() guarantees it is set.
     */
    private final CoreModule config;
    /**
     * Passed to every request through injectSettings; all requests from this provider share the
     * same instance.
     */
    private final RequestModule settingsStore;

    /**
     * Reachable only through Builder.build(), after both modules have been checked or defaulted.
     */
    private TradeStockDetailRequestBuilder(CoreModule config, RequestModule settingsStore) {
        this.config = config;
        this.settingsStore = settingsStore;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public TradeStockDetailRequest get() {
        // The request is created bare by its factory; the injector calls below supply everything
        // it depends on.
        TradeStockDetailRequest request = TradeStockDetailRequestFactory.create();
        RequestInjector.injectSettings(request, settingsStore);
        // Every service is fetched anew from the CoreModule for each request, one provide call per
        // injection.
        BaseRequestInjector.injectAnalyticsTracker(request, ProvideAnalyticsTrackerFactory.provide(config));
        BaseRequestInjector.injectRepository(request, ProvideRepositoryFactory.provide(config));
        BaseRequestInjector.injectTradeService(request, ProvideTradeServiceFactory.provide(config));
        BaseRequestInjector.injectPortfolioService(request, ProvidePortfolioServiceFactory.provide(config));
        BaseRequestInjector.injectOrderService(request, ProvideOrderServiceFactory.provide(config));
        BaseRequestInjector.injectQuoteService(request, ProvideQuoteServiceFactory.provide(config));
        BaseRequestInjector.injectNetworkClient(request, ProvideNetworkClientFactory.provide(config));
        BaseRequestInjector.injectPreferenceStore(request, ProvidePreferenceStoreFactory.provide(config));
        BaseRequestInjector.injectFeatureRegistry(request, ProvideFeatureRegistryFactory.provide(config));
        BaseRequestInjector.injectStorage(request, ProvideStorageFactory.provide(config));
        BaseRequestInjector.injectLogger(request, ProvideLoggerFactory.provide(config));
        BaseRequestInjector.injectCoreConfiguration(request, ProvideCoreConfigurationFactory.provide(config));
        return request;
    }

    /**
     * Holds the modules until build(). Null is rejected by each setter immediately, so an unset
     * module can only mean its setter was not called.
     */
    public static final class Builder {
        private CoreModule config;
        private RequestModule settingsStore;

        private Builder() {
        }

        public Builder setConfig(CoreModule config) {
            // Preconditions.checkNotNull throws NullPointerException for null and passes other
            // values through.
            this.config = Preconditions.checkNotNull(config);
            return this;
        }

        public Builder setSettingsStore(RequestModule settingsStore) {
            this.settingsStore = Preconditions.checkNotNull(settingsStore);
            return this;
        }

        /**
         * The core module is required; without a request module a new default one is used.
         */
        public TradeStockDetailRequestProvider build() {
            // Fails with IllegalStateException naming CoreModule if setConfig was skipped.
            Preconditions.checkBuilderRequirement(config, CoreModule.class);
            // Assigning the default to the field means later build() calls on this builder share
            // the same RequestModule.
            if (settingsStore == null) {
                settingsStore = new RequestModule();
            }
            return new TradeStockDetailRequestBuilder(config, settingsStore);
        }
    }
}

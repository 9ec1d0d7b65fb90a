/*
 * Assembles a RalriRaRequest for one symbol. get() reads the symbol from the SymbolHolder and
 * builds a my-page data source from the core network client and portfolio service. It then
 * constructs the request and injects the shared request and core services into it. The builder
 * must receive a SymbolHolder and a CoreModule, while the RequestModule is optional. Each get()
 * call constructs a new request object.
 */
package app.symbol.detail.graph;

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
import app.mobile.portal.core.modules.mypage.MyPageDataSource;
import app.mobile.portal.core.modules.mypage.MyPageDataSourceFactory;
import app.mobile.portal.core.network.request.ErrorHandlerFactory;
import app.mobile.portal.core.network.request.RequestCallbackFactory;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;
import app.mobile.portal.core.network.request.RequestSettingsFactory;

/**
 * Builds a RalriRaRequest for the symbol in a SymbolHolder. The request's remaining
 * dependencies are then filled from the core and request modules.
 */
public final class RalriRaRequestComponent implements RalriRaRequestProvider {
    /**
     * Source of the symbol; read on every get() call.
     */
    private final SymbolHolder requestModule;

    /**
     * Supplies the core services, including the network client used both by the constructor and by
     * injection.
     */
    private final CoreModule applicationComponent;

    /**
     * Supplies the settings, request callback and error handler for injection; it defaults to a
     * new RequestModule when the builder gets none.
     */
    private final RequestModule networkModule;

    /**
     * Fills every request dependency after construction. get() always runs this before returning,
     * so callers receive a populated request. The order matches RalriRaScreenComponent's
     * injection.
     */
    private RalriRaRequest inject(RalriRaRequest instance) {
        RequestInjector.injectAnalyticsTracker(instance, ProvideAnalyticsTrackerFactory.provide(applicationComponent));
        RequestInjector.injectSettings(instance, RequestSettingsFactory.create(networkModule));
        RequestInjector.injectRequestCallback(instance, RequestCallbackFactory.create(networkModule));
        RequestInjector.injectErrorHandler(instance, ErrorHandlerFactory.create(networkModule));
        // Repository and the services after it come from the core module; the four injections
        // above come from the request module.
        BaseRequestInjector.injectRepository(instance, ProvideRepositoryFactory.provide(applicationComponent));
        BaseRequestInjector.injectTradeService(instance, ProvideTradeServiceFactory.provide(applicationComponent));
        BaseRequestInjector.injectPortfolioService(instance, ProvidePortfolioServiceFactory.provide(applicationComponent));
        BaseRequestInjector.injectOrderService(instance, ProvideOrderServiceFactory.provide(applicationComponent));
        BaseRequestInjector.injectQuoteService(instance, ProvideQuoteServiceFactory.provide(applicationComponent));
        BaseRequestInjector.injectNetworkClient(instance, ProvideNetworkClientFactory.provide(applicationComponent));
        BaseRequestInjector.injectPreferenceStore(instance, ProvidePreferenceStoreFactory.provide(applicationComponent));
        BaseRequestInjector.injectFeatureRegistry(instance, ProvideFeatureRegistryFactory.provide(applicationComponent));
        BaseRequestInjector.injectStorage(instance, ProvideStorageFactory.provide(applicationComponent));
        BaseRequestInjector.injectLogger(instance, ProvideLoggerFactory.provide(applicationComponent));
        BaseRequestInjector.injectCoreConfiguration(instance, ProvideCoreConfigurationFactory.provide(applicationComponent));
        return instance;
    }

    /**
     * Needs both the network client and the portfolio service; a new one is requested from the
     * factory on every get().
     */
    private MyPageDataSource createMyPageDataSource() {
        return MyPageDataSourceFactory.create(ProvideNetworkClientFactory.provide(applicationComponent), ProvidePortfolioServiceFactory.provide(applicationComponent));
    }

    private RalriRaRequestComponent(SymbolHolder requestModuleParam, RequestModule networkModuleParam, CoreModule applicationComponentParam) {
        this.requestModule = requestModuleParam;
        this.applicationComponent = applicationComponentParam;
        this.networkModule = networkModuleParam;
    }

    @Override
    public RalriRaRequest get() {
        // The request is constructed before injection, so its constructor can use only these three
        // arguments.
        RalriRaRequest ralriRaRequest = ProvideRalriRaRequestFactory.provide(ProvideSymbolFromHolderFactory.provide(requestModule), ProvideNetworkClientFactory.provide(applicationComponent), createMyPageDataSource());
        // inject returns the same instance it received, so its result need not be kept.
        inject(ralriRaRequest);
        return ralriRaRequest;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RequestModule networkModule;

        private CoreModule applicationComponent;

        private SymbolHolder requestModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if requestModule or applicationComponent was never set;
         * only networkModule may be left unset.
         */
        public RalriRaRequestProvider build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.requestModule, SymbolHolder.class);
            // Filled with a default only when not set; RalriRaRequest.create always sets it to the
            // settings store.
            if (this.networkModule == null) {
                this.networkModule = new RequestModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.applicationComponent, CoreModule.class);
            return new RalriRaRequestComponent(this.requestModule, this.networkModule, this.applicationComponent);
        }

        /**
         * Rejects null at once with a NullPointerException, so build() fails only for setters that
         * were never called.
         */
        public Builder applicationComponent(CoreModule applicationComponent) {
            dagger.internal.Preconditions.checkNotNull(applicationComponent);
            this.applicationComponent = applicationComponent;
            return this;
        }

        /**
         * Same null rejection as applicationComponent; a later call replaces an earlier value.
         */
        public Builder networkModule(RequestModule networkModule) {
            dagger.internal.Preconditions.checkNotNull(networkModule);
            this.networkModule = networkModule;
            return this;
        }

        /**
         * Same null rejection; this is the one module build() insists on besides
         * applicationComponent.
         */
        public Builder requestModule(SymbolHolder requestModule) {
            dagger.internal.Preconditions.checkNotNull(requestModule);
            this.requestModule = requestModule;
            return this;
        }
    }
}

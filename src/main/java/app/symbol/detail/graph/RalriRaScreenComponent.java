/*
 * Creates a RalriRaGraphRequest through its factory, then injects the analytics, settings,
 * callback, error handler and core services into it. Only a CoreModule is required; the
 * RequestModule falls back to a new instance. Each get() call asks the factory for a request and
 * injects it before returning.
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
import app.mobile.portal.core.network.request.ErrorHandlerFactory;
import app.mobile.portal.core.network.request.RequestCallbackFactory;
import app.core.request.RequestInjector;
import app.core.sdk.lib.common.network.RequestModule;
import app.mobile.portal.core.network.request.RequestSettingsFactory;

/**
 * Builds a RalriRaGraphRequest and fills its dependencies. Unlike
 * RalriRaRequestComponent, it needs no symbol holder.
 */
public final class RalriRaScreenComponent implements ScreenProvider {
    /**
     * Source of the repository, services, logger and configuration injected into each request.
     */
    private final CoreModule applicationComponent;

    /**
     * Source of the settings, request callback and error handler; it is a default RequestModule
     * when none was set.
     */
    private final RequestModule networkModule;

    /**
     * Injects the same dependencies, in the same order, as RalriRaRequestComponent does for
     * RalriRaRequest.
     */
    private RalriRaGraphRequest inject(RalriRaGraphRequest instance) {
        RequestInjector.injectAnalyticsTracker(instance, ProvideAnalyticsTrackerFactory.provide(applicationComponent));
        // Settings, callback and error handler all come from networkModule; every later step reads
        // applicationComponent.
        RequestInjector.injectSettings(instance, RequestSettingsFactory.create(networkModule));
        RequestInjector.injectRequestCallback(instance, RequestCallbackFactory.create(networkModule));
        RequestInjector.injectErrorHandler(instance, ErrorHandlerFactory.create(networkModule));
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
     * Private; instances come only from Builder.build, which has already checked
     * applicationComponent.
     */
    private RalriRaScreenComponent(RequestModule networkModuleParam, CoreModule applicationComponentParam) {
        this.networkModule = networkModuleParam;
        this.applicationComponent = applicationComponentParam;
    }

    @Override
    public RalriRaGraphRequest get() {
        // Construction and injection are separate steps, so anything set by the injectors is
        // absent while the factory creates the request.
        RalriRaGraphRequest ralriRaGraphRequest = RalriRaGraphRequestFactory.create();
        // inject returns the same instance it received, so its result need not be kept.
        inject(ralriRaGraphRequest);
        return ralriRaGraphRequest;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RequestModule networkModule;

        private CoreModule applicationComponent;

        private Builder() {
        }

        /**
         * There is no holder to check here; only applicationComponent is required, and a missing
         * one throws IllegalStateException.
         */
        public ScreenProvider build() {
            // networkModule is optional and defaults to a new RequestModule.
            if (this.networkModule == null) {
                this.networkModule = new RequestModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.applicationComponent, CoreModule.class);
            return new RalriRaScreenComponent(this.networkModule, this.applicationComponent);
        }

        /**
         * Null is rejected here with a NullPointerException, so build() fails only when this was
         * never called.
         */
        public Builder applicationComponent(CoreModule applicationComponent) {
            dagger.internal.Preconditions.checkNotNull(applicationComponent);
            this.applicationComponent = applicationComponent;
            return this;
        }

        /**
         * Also rejects null; calling it again replaces the earlier module.
         */
        public Builder networkModule(RequestModule networkModule) {
            dagger.internal.Preconditions.checkNotNull(networkModule);
            this.networkModule = networkModule;
            return this;
        }
    }
}

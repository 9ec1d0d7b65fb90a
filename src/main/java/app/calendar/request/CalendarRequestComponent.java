/*
 * Builds injected CalendarRequest objects. The builder takes a required CoreModule and an optional
 * RequestModule, and build() returns a component holding both. Each get() creates a new, empty
 * request and fills its network and base-request members from those modules. Properties and the UI
 * callback are left for the caller to set.
 */
package app.calendar.request;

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
import app.core.sdk.lib.common.network.NetworkRequestInjector;
import app.core.sdk.lib.common.network.ProvideRequestHeadersFactory;
import app.core.data.request.ProvideRequestQueueFactory;
import app.core.sdk.lib.common.network.ProvideResponseParserFactory;
import app.core.sdk.lib.common.network.RequestModule;

import dagger.internal.Preconditions;

/**
 * Holds only the two modules; unlike the detail component, it needs no entity holder.
 */
public final class CalendarRequestComponent implements CalendarRequestProvider {
    private final CoreModule coreModule;
    private final RequestModule requestModule;

    public static CalendarRequestComponentBuilder builder() {
        return new CalendarRequestComponentBuilder();
    }

    // Fills the request's injected members from the core and request modules.
    private CalendarRequest injectCalendarRequest(CalendarRequest request) {
        // Network client from the core module; queue, headers and parser from the request module.
        NetworkRequestInjector.injectNetworkClient(request, ProvideNetworkClientFactory.provideNetworkClient(coreModule));
        NetworkRequestInjector.injectRequestQueue(request, ProvideRequestQueueFactory.provideRequestQueue(requestModule));
        NetworkRequestInjector.injectRequestHeaders(request, ProvideRequestHeadersFactory.provideRequestHeaders(requestModule));
        NetworkRequestInjector.injectResponseParser(request, ProvideResponseParserFactory.provideResponseParser(requestModule));
        // All base-request members from here on come from the core module.
        BaseRequestInjector.injectCoreConfiguration(request, ProvideCoreConfigurationFactory.provideCoreConfiguration(coreModule));
        BaseRequestInjector.injectQuoteService(request, ProvideQuoteServiceFactory.provideQuoteService(coreModule));
        BaseRequestInjector.injectStorage(request, ProvideStorageFactory.provideStorage(coreModule));
        BaseRequestInjector.injectOrderService(request, ProvideOrderServiceFactory.provideOrderService(coreModule));
        BaseRequestInjector.injectPreferenceStore(request, ProvidePreferenceStoreFactory.providePreferenceStore(coreModule));
        BaseRequestInjector.injectFeatureRegistry(request, ProvideFeatureRegistryFactory.provideFeatureRegistry(coreModule));
        BaseRequestInjector.injectLogger(request, ProvideLoggerFactory.provideLogger(coreModule));
        BaseRequestInjector.injectAnalyticsTracker(request, ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(coreModule));
        BaseRequestInjector.injectPortfolioService(request, ProvidePortfolioServiceFactory.providePortfolioService(coreModule));
        BaseRequestInjector.injectRepository(request, ProvideRepositoryFactory.provideRepository(coreModule));
        BaseRequestInjector.injectTradeService(request, ProvideTradeServiceFactory.provideTradeService(coreModule));
        return request;
    }

    @Override
    public CalendarRequest get() {
        // A new request on every call. The returned object still fails checkState until
        // setProperties and setUiCallback are called.
        CalendarRequest request = CalendarRequestFactory.newInstance();
        // The injector mutates the request in place, so its return value is not needed.
        injectCalendarRequest(request);
        return request;
    }

    /**
     * Parameters arrive as requestModule then coreModule; build() passes its appComponent as the
     * core module.
     */
    private CalendarRequestComponent(RequestModule requestModule, CoreModule coreModule) {
        this.coreModule = coreModule;
        this.requestModule = requestModule;
    }

    /**
     * Fields start null and the setters reject null, so only skipped setters leave gaps for
     * build() to handle.
     */
    public static final class CalendarRequestComponentBuilder {
        private RequestModule requestModule;
        private CoreModule appComponent;

        public CalendarRequestProvider build() {
            // A missing RequestModule is replaced with a new one instead of failing.
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            // A missing CoreModule is the one fatal gap: checkBuilderRequirement throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
            return new CalendarRequestComponent(requestModule, appComponent);
        }

        public CalendarRequestComponentBuilder setAppComponent(CoreModule appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public CalendarRequestComponentBuilder setRequestModule(RequestModule requestModule) {
            Preconditions.checkNotNull(requestModule);
            this.requestModule = requestModule;
            return this;
        }

        /**
         * Private; get a builder from builder().
         */
        private CalendarRequestComponentBuilder() {}
    }

}

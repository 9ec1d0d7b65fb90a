/*
 * Assembles CalendarDetailRequest objects. The builder collects a CalendarEntityHolder and a
 * CoreModule, both required, plus an optional RequestModule; build() checks them and returns a
 * component that keeps all three. Each get() makes a new request from the holder's entity, then
 * injects network and base-request members taken from the two modules. The holder's entity is read
 * only inside get(), so a null entity fails there rather than at build time.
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
 * Immutable once built: every field is final and set only by the private constructor that build()
 * calls.
 */
public final class CalendarDetailRequestComponent implements CalendarDetailRequestProvider {
    private final CalendarEntityHolder entityHolder;
    private final CoreModule coreModule;
    private final RequestModule requestModule;

    public static CalendarDetailRequestComponentBuilder builder() {
        return new CalendarDetailRequestComponentBuilder();
    }

    // Fills the request's injected members from the core and request modules.
    private CalendarDetailRequest injectCalendarDetailRequest(CalendarDetailRequest request) {
        // Only the network client comes from the core module; the queue, headers and parser come
        // from the request module.
        NetworkRequestInjector.injectNetworkClient(request, ProvideNetworkClientFactory.provideNetworkClient(coreModule));
        NetworkRequestInjector.injectRequestQueue(request, ProvideRequestQueueFactory.provideRequestQueue(requestModule));
        NetworkRequestInjector.injectRequestHeaders(request, ProvideRequestHeadersFactory.provideRequestHeaders(requestModule));
        NetworkRequestInjector.injectResponseParser(request, ProvideResponseParserFactory.provideResponseParser(requestModule));
        // The base-request members from here on all come from the core module.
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
    public CalendarDetailRequest get() {
        // The entity is re-read from the holder on every call, so each request gets whatever the
        // holder's public field points to at that moment. provideEntity throws if it is null.
        CalendarDetailRequest request = CalendarDetailRequestFactory.newInstance(
                CalendarEntityModule_ProvideEntityFactory.provideEntity(entityHolder));
        // The injector mutates and returns the same instance, so its return value is not needed
        // here.
        injectCalendarDetailRequest(request);
        return request;
    }

    /**
     * Argument order differs from field order; build() passes its appComponent as coreModule.
     */
    private CalendarDetailRequestComponent(CalendarEntityHolder entityHolder, RequestModule requestModule,
            CoreModule coreModule) {
        this.entityHolder = entityHolder;
        this.coreModule = coreModule;
        this.requestModule = requestModule;
    }

    /**
     * Fields start null and each setter rejects null with checkNotNull, so a missing value can
     * only come from skipping its setter.
     */
    public static final class CalendarDetailRequestComponentBuilder {
        private CalendarEntityHolder entityHolder;
        private RequestModule requestModule;
        private CoreModule appComponent;

        public CalendarDetailRequestProvider build() {
            // Checks run in this order: a missing holder fails before the default RequestModule is
            // made, then a missing CoreModule fails. checkBuilderRequirement throws
            // IllegalStateException naming the class.
            Preconditions.checkBuilderRequirement(entityHolder, CalendarEntityHolder.class);
            // RequestModule is optional; when setRequestModule was not called, a fresh one is made
            // here.
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
            return new CalendarDetailRequestComponent(entityHolder, requestModule, appComponent);
        }

        public CalendarDetailRequestComponentBuilder setEntityHolder(CalendarEntityHolder entity) {
            Preconditions.checkNotNull(entity);
            this.entityHolder = entity;
            return this;
        }

        public CalendarDetailRequestComponentBuilder setAppComponent(CoreModule appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public CalendarDetailRequestComponentBuilder setRequestModule(RequestModule requestModule) {
            Preconditions.checkNotNull(requestModule);
            this.requestModule = requestModule;
            return this;
        }

        /**
         * Private, so builders come only from builder().
         */
        private CalendarDetailRequestComponentBuilder() {}
    }

}

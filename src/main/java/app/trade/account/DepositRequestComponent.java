/*
 * Creates DepositAccountListRequest instances with their service dependencies filled in from a
 * CoreModule and a RequestModule. The Builder requires the CoreModule, substitutes a new
 * RequestModule when none is supplied, and returns the component as a DepositRequestProvider.
 * Every createRequest call makes a new request through DepositRequestFactory and then runs it
 * through injectRequest. The request's constructor has already set the account-list body at that
 * point.
 */
package app.trade.account;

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
import app.core.data.request.ProvideRequestQueueFactory;
import app.core.data.request.ProvideRequestSessionFactory;
import app.core.data.request.ProvideRequestSettingsFactory;
import app.core.sdk.lib.common.network.RequestModule;
import app.core.data.request.ServiceRequestInjector;
import dagger.internal.Preconditions;

/**
 * Builds deposit account list requests with their dependencies injected.
 */
public final class DepositRequestComponent implements DepositRequestProvider
{
	/**
	 * Supplies the network client and all base request services; build refuses to run without it,
	 * so it is set on every component.
	 */
	private final CoreModule coreModule;
	/**
	 * Supplies request settings, queue and session; a new RequestModule is used when the Builder
	 * received none.
	 */
	private final RequestModule requestModule;

	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * Injects fifteen dependencies into the request in place. Four come through
	 * ServiceRequestInjector: the network client from coreModule, and settings, queue and session
	 * from requestModule. The other eleven come through BaseRequestInjector, all from coreModule.
	 * The same instance is returned.
	 */
	private DepositAccountListRequest injectRequest(DepositAccountListRequest request)
	{
		ServiceRequestInjector.injectNetworkClient(request, ProvideNetworkClientFactory.provideNetworkClient(coreModule));
		ServiceRequestInjector.injectRequestSettings(request, ProvideRequestSettingsFactory.provideRequestSettings(requestModule));
		ServiceRequestInjector.injectRequestQueue(request, ProvideRequestQueueFactory.provideRequestQueue(requestModule));
		ServiceRequestInjector.injectRequestSession(request, ProvideRequestSessionFactory.provideRequestSession(requestModule));
		BaseRequestInjector.injectAnalyticsTracker(request, ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(coreModule));
		BaseRequestInjector.injectStorage(request, ProvideStorageFactory.provideStorage(coreModule));
		BaseRequestInjector.injectTradeService(request, ProvideTradeServiceFactory.provideTradeService(coreModule));
		BaseRequestInjector.injectRepository(request, ProvideRepositoryFactory.provideRepository(coreModule));
		BaseRequestInjector.injectQuoteService(request, ProvideQuoteServiceFactory.provideQuoteService(coreModule));
		BaseRequestInjector.injectCoreConfiguration(request, ProvideCoreConfigurationFactory.provideCoreConfiguration(coreModule));
		BaseRequestInjector.injectPreferenceStore(request, ProvidePreferenceStoreFactory.providePreferenceStore(coreModule));
		BaseRequestInjector.injectFeatureRegistry(request, ProvideFeatureRegistryFactory.provideFeatureRegistry(coreModule));
		BaseRequestInjector.injectPortfolioService(request, ProvidePortfolioServiceFactory.providePortfolioService(coreModule));
		BaseRequestInjector.injectOrderService(request, ProvideOrderServiceFactory.provideOrderService(coreModule));
		BaseRequestInjector.injectLogger(request, ProvideLoggerFactory.provideLogger(coreModule));
		return request;
	}

	/**
	 * Every call yields a separate request, already carrying its body and all injected
	 * dependencies.
	 */
	@Override
	public DepositAccountListRequest createRequest()
	{
		DepositAccountListRequest request = DepositRequestFactory.createDepositRequest();
		injectRequest(request);
		return request;
	}

	private DepositRequestComponent(CoreModule coreModule, RequestModule requestModule)
	{
		this.coreModule = coreModule;
		this.requestModule = requestModule;
	}

	public static final class Builder
	{
		private CoreModule coreModule;
		private RequestModule requestModule;

		/**
		 * Throws IllegalStateException from checkBuilderRequirement if no CoreModule was set; an
		 * unset RequestModule is created here instead of failing.
		 */
		public DepositRequestProvider build()
		{
			Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
			if (requestModule == null)
			{
				requestModule = new RequestModule();
			}
			return new DepositRequestComponent(coreModule, requestModule);
		}

		/**
		 * Null throws NullPointerException immediately, before build is reached.
		 */
		public Builder coreComponent(CoreModule coreModule)
		{
			Preconditions.checkNotNull(coreModule);
			this.coreModule = coreModule;
			return this;
		}

		/**
		 * Optional; passing null throws NullPointerException at once.
		 */
		public Builder requestModule(RequestModule requestModule)
		{
			Preconditions.checkNotNull(requestModule);
			this.requestModule = requestModule;
			return this;
		}

		private Builder()
		{
		}
	}
}

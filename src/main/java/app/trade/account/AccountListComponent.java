/*
 * Creates MoneyTransferRequest instances and fills in each one's service dependencies from a
 * CoreModule and a RequestModule. The Builder collects the two modules, insisting on the
 * CoreModule and creating a default RequestModule when none was given. build then returns the
 * component behind the MoneyTransferProvider interface. Each createRequest call makes a fresh
 * request through MoneyTransferRequestFactory and passes it through injectRequest before handing
 * it out.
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
 * Builds money transfer requests with their dependencies injected.
 */
public final class AccountListComponent implements MoneyTransferProvider
{
	/**
	 * Source of the network client and of every base request service; required by the Builder, so
	 * it is set on any component build returns.
	 */
	private final CoreModule coreModule;
	/**
	 * Source of request settings, queue and session; the Builder falls back to a new RequestModule
	 * when none was supplied.
	 */
	private final RequestModule requestModule;

	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * Sets fifteen dependencies on the request in place. ServiceRequestInjector supplies the
	 * network client from coreModule and the settings, queue and session from requestModule.
	 * BaseRequestInjector supplies the eleven remaining services, all from coreModule. The same
	 * instance is returned, so createRequest can ignore the return value.
	 */
	private MoneyTransferRequest injectRequest(MoneyTransferRequest request)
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
	 * Gives a new, injected request on every call; MoneyTransferRequest sets no body of its own
	 * until submitTransfer is called on it.
	 */
	@Override
	public MoneyTransferRequest createRequest()
	{
		MoneyTransferRequest request = MoneyTransferRequestFactory.createMoneyTransferRequest();
		injectRequest(request);
		return request;
	}

	/**
	 * Private, so instances come only from Builder.build with both modules already checked.
	 */
	private AccountListComponent(CoreModule coreModule, RequestModule requestModule)
	{
		this.coreModule = coreModule;
		this.requestModule = requestModule;
	}

	public static final class Builder
	{
		private CoreModule coreModule;
		private RequestModule requestModule;

		/**
		 * checkBuilderRequirement throws IllegalStateException if coreComponent was never called;
		 * a missing RequestModule is replaced by a new one instead of failing.
		 */
		public MoneyTransferProvider build()
		{
			Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
			if (requestModule == null)
			{
				requestModule = new RequestModule();
			}
			return new AccountListComponent(coreModule, requestModule);
		}

		/**
		 * A null module is rejected here with NullPointerException rather than later at build
		 * time.
		 */
		public Builder coreComponent(CoreModule coreModule)
		{
			Preconditions.checkNotNull(coreModule);
			this.coreModule = coreModule;
			return this;
		}

		/**
		 * Optional setter; a null argument throws NullPointerException at once.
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

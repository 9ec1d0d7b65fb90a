/*
 * Wires a TransferPresenter from a RequestFactory and a CoreModule. createPresenter asks the two
 * request modules for a new deposit request and a new transfer request, and takes the request
 * queue from the CoreModule. Each call therefore gives a presenter with its own request instances.
 */
package app.trade.account;

import mirovel.core.CoreModule;
import app.mobile.trade.core.infra.request.ProvideRequestQueueFactory;
import dagger.internal.Preconditions;

/**
 * Builds the transfer presenter from the deposit and money transfer requests.
 */
public final class TransferPresenterComponent implements TransferPresenterProvider
{
	private final RequestFactory requestFactory;
	private final CoreModule coreModule;

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public TransferPresenter createPresenter()
	{
		return new TransferPresenter(DepositRequestModule.provideDepositRequest(requestFactory),
				MoneyTransferRequestModule.provideMoneyTransferRequest(requestFactory),
				ProvideRequestQueueFactory.provideRequestQueue(coreModule));
	}

	private TransferPresenterComponent(CoreModule coreModule, RequestFactory requestFactory)
	{
		this.requestFactory = requestFactory;
		this.coreModule = coreModule;
	}

	public static final class Builder
	{
		private CoreModule coreModule;
		private RequestFactory requestFactory;

		/**
		 * Throws IllegalStateException if no CoreModule was set; without a RequestFactory, a new
		 * one is used.
		 */
		public TransferPresenterProvider build()
		{
			Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
			if (requestFactory == null)
			{
				requestFactory = new RequestFactory();
			}
			return new TransferPresenterComponent(coreModule, requestFactory);
		}

		public Builder coreComponent(CoreModule coreModule)
		{
			Preconditions.checkNotNull(coreModule);
			this.coreModule = coreModule;
			return this;
		}

		/**
		 * A null argument throws NullPointerException here rather than at build time.
		 */
		public Builder requestFactory(RequestFactory requestFactory)
		{
			Preconditions.checkNotNull(requestFactory);
			this.requestFactory = requestFactory;
			return this;
		}

		private Builder()
		{
		}
	}
}

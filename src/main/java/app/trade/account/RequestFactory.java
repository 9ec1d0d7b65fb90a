package app.trade.account;

import app.core.TradeCore;

public class RequestFactory
{
	/**
	 * Each call builds a new component from the core config and the settings store, so every
	 * request is a separate instance.
	 */
	public DepositAccountListRequest createDepositRequest()
	{
		DepositRequestComponent.Builder builder = DepositRequestComponent.builder();
		builder.coreComponent(TradeCore.getConfig());
		builder.requestModule(TradeCore.getSettingsStore());

		return builder.build().createRequest();
	}

	public MoneyTransferRequest createMoneyTransferRequest()
	{
		AccountListComponent.Builder builder = AccountListComponent.builder();
		builder.coreComponent(TradeCore.getConfig());
		builder.requestModule(TradeCore.getSettingsStore());

		return builder.build().createRequest();
	}
}

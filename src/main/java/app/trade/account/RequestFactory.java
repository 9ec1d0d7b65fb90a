/*
 * Builds injected requests from the MirovelCore config and settings store. Each method makes a new
 * component and returns one new request from it, so every call gives a separate instance.
 */
package app.trade.account;

import mirovel.core.MirovelCore;

public class RequestFactory
{
	public DepositAccountListRequest createDepositRequest()
	{
		DepositRequestComponent.Builder builder = DepositRequestComponent.builder();
		builder.coreComponent(MirovelCore.getConfig());
		builder.requestModule(MirovelCore.getSettingsStore());

		return builder.build().createRequest();
	}

	public MoneyTransferRequest createMoneyTransferRequest()
	{
		AccountListComponent.Builder builder = AccountListComponent.builder();
		builder.coreComponent(MirovelCore.getConfig());
		builder.requestModule(MirovelCore.getSettingsStore());

		return builder.build().createRequest();
	}
}

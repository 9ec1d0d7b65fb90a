/*
 * Supplies a transfer request from a RequestFactory and throws NullPointerException with a message
 * if the factory returns null.
 */
package app.trade.account;

import dagger.internal.Preconditions;

public final class MoneyTransferRequestModule
{
	public static MoneyTransferRequest provideMoneyTransferRequest(RequestFactory requestFactory)
	{
		MoneyTransferRequest request = requestFactory.createMoneyTransferRequest();
		Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
		return request;
	}
}

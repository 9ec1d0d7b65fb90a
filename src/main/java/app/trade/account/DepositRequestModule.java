/*
 * Supplies a deposit request from a RequestFactory and throws NullPointerException with a message
 * if the factory returns null.
 */
package app.trade.account;

import dagger.internal.Preconditions;

public final class DepositRequestModule
{
	public static DepositAccountListRequest provideDepositRequest(RequestFactory requestFactory)
	{
		DepositAccountListRequest request = requestFactory.createDepositRequest();
		Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
		return request;
	}
}

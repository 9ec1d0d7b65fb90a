/*
 * Makes a new DepositAccountListRequest on each call, with no dependencies injected.
 */
package app.trade.account;

public final class DepositRequestFactory
{
	public static DepositAccountListRequest createDepositRequest()
	{
		return new DepositAccountListRequest();
	}
}

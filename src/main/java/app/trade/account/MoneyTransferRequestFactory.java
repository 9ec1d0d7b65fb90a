/*
 * Makes a new MoneyTransferRequest each call, with no body and no injected dependencies.
 */
package app.trade.account;

public final class MoneyTransferRequestFactory
{
	public static MoneyTransferRequest createMoneyTransferRequest()
	{
		return new MoneyTransferRequest();
	}
}

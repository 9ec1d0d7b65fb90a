package app.trade.account;

public final class DepositRequestFactory implements h.a.a
{
	/**
	 * The returned request has no dependencies yet. Callers inject it before use.
	 */
	public static DepositAccountListRequest createDepositRequest()
	{
		return new DepositAccountListRequest();
	}
}

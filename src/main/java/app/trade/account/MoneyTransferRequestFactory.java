package app.trade.account;

public final class MoneyTransferRequestFactory implements h.a.a
{
	public static MoneyTransferRequest createMoneyTransferRequest()
	{
		return new MoneyTransferRequest();
	}
}

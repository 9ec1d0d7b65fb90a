/*
 * Trade request that sends one money transfer and reports success with a null result.
 * submitTransfer sets a new body from its arguments, so the same instance can be refilled and
 * dispatched again. onResponse runs MoneyTransferParser. On ParseException or
 * ResponseParseException it logs the error and calls onFailure with the event id instead of
 * onSuccess.
 */
package app.trade.account;

import java.text.ParseException;

import shared.app.android.core.log.Logger;
import app.core.data.parser.ResponseParseException;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import app.core.order.request.TradeRequest;

public class MoneyTransferRequest extends TradeRequest<MoneyTransferBody, Void>
{
	protected MoneyTransferRequest()
	{
	}
	
	@Override
	protected void onResponse(RequestEvent event, String response)
	{
		try
		{
			MoneyTransferParser requestParser = new MoneyTransferParser(getTradeConfiguration(), response);
			Void accountList = requestParser.parse();
			
			getResponseHandler().onSuccess(event, accountList);

		}
		catch (ParseException|ResponseParseException e)
		{
			Logger.log("MoneyTransferRequest", "", e);
			onFailure(event.getId());
		}
	}

	@Override
	public String getRequestName()
	{
		return "MoneyTransferRequest";
	}

	public void submitTransfer(boolean toInvestmentAccount, String fromAccount, double amount)
	{
		setRequestBody(new MoneyTransferBody(toInvestmentAccount, fromAccount, amount));
	}
}

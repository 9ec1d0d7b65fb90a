/*
 * Trade request that asks for the account list and delivers it as an AccountList. The body is set
 * in the constructor, so a new instance is ready to dispatch. onResponse parses the reply with
 * AccountListRequest and passes the result to the response handler's onSuccess.
 */
package app.trade.account;

import java.text.ParseException;

import shared.app.android.core.log.Logger;
import app.core.data.parser.ResponseParseException;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import app.core.order.request.TradeRequest;

public class DepositAccountListRequest extends TradeRequest<AccountListRequestBody, AccountList>
{
	/**
	 * Kullanıcının para transferi yapabileceği hesapları getirir.
	 */

	protected DepositAccountListRequest()
	{
		setRequestBody(new AccountListRequestBody());
	}
	
	@Override
	protected void onResponse(RequestEvent event, String response)
	{
		try
		{
			AccountListRequest requestParser = new AccountListRequest(getTradeConfiguration(), response);
			AccountList accountList = (AccountList) requestParser.parse();
			
			getResponseHandler().onSuccess(event, accountList);

		}
		catch (ParseException|ResponseParseException e)
		{
			Logger.log("DepositAccountListRequest", "", e);
			onFailure(event.getId());
		}
	}

	@Override
	public String getRequestName()
	{
		return "DepositAccountListRequest";
	}
}

/*
 * Request body for the account list: a single "type" parameter with value "AccountsList", marked
 * TradeType.ALL. It holds no state, so the same text comes back on every call.
 */
package app.trade.account;

import core.sdk.shared.base.infra.xml.RequestParams;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;

public class AccountListRequestBody implements TradeRequestBody
{
	@Override
	public final String getRequestString()
	{
		String requestBody = "";
		
		requestBody += RequestParams.param("type", "AccountsList");
		
		return requestBody;
	}
	
	@Override
	public TradeType getTradeType()
	{ 
		return TradeType.ALL;
	}
}

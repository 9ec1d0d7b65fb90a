/*
 * Response parser for the account list: the TradeResponseParser base receives the configuration
 * and response text, and parseContent hands the content reader to AccountList.parse, letting its
 * ResponseParseException pass through.
 */
package app.trade.account;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;
import app.core.order.request.TradeResponseParser;
import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;

public class AccountListRequest extends TradeResponseParser<AccountList>
{
	public AccountListRequest(TradeConfiguration configuration,
			String responseText)
	{
		super(configuration, responseText);
	}

	@Override
	protected AccountList parseContent(ResponseReader reader) throws ResponseParseException
	{
		AccountList accountList = AccountList.parse(reader);
		
		return accountList;
	}
}

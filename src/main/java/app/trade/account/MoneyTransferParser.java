/*
 * Parser for the transfer reply: the content carries no value, so parseContent returns null for
 * any reader and a successful parse yields null.
 */
package app.trade.account;

import core.common.util.response.ResponseReader;
import app.core.order.request.TradeResponseParser;
import com.mirovel.android.core.configuration.trademodel.TradeConfiguration;

public class MoneyTransferParser extends TradeResponseParser<Void>
{
	public MoneyTransferParser(TradeConfiguration configuration, String responseText)
	{
		super(configuration, responseText);
	}

	@Override
	protected Void parseContent(ResponseReader reader)
	{
		return null;
	}
}

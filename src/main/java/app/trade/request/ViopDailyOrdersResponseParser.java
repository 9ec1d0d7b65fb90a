/*
 * Turns a response reader into VIOP daily orders by delegating to a ViopDailyOrderParser built
 * around the caller's order formatter. The trade model configuration and URI go to the base
 * parser.
 */
package app.trade.request;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;
import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrders;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrderParser;

import app.mobile.trade.core.feature.common.request.TradeResponseParser;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

public class ViopDailyOrdersResponseParser extends TradeResponseParser<ViopDailyOrders> {
	/**
	 * The same formatter object the request holds, stored by reference.
	 */
	private OrderFormatter requestBody;

	private ViopDailyOrdersResponseParser(TradeModelConfig config, String uri, OrderFormatter requestBody) {
		super(config, uri);
		this.requestBody = requestBody;
	}

	/**
	 * The only way in, as the constructor is private; sendRequest makes a new parser on each call.
	 */
	public static ViopDailyOrdersResponseParser create(TradeModelConfig config, String uri, OrderFormatter requestBody) {
		return new ViopDailyOrdersResponseParser(config, uri, requestBody);
	}

	@Override
	protected ViopDailyOrders parse(ResponseReader reader) throws ResponseParseException {
		return ViopDailyOrderParser.create(requestBody).parse(reader);
	}
}

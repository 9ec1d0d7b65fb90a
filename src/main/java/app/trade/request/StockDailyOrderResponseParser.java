/*
 * Turns a response reader into a daily stock order response by handing it to a
 * StockDailyOrderParser built around the caller's order formatter. The trade model configuration
 * and URI go to the base parser.
 */
package app.trade.request;

import com.mirovel.android.core.configuration.trademodel.TradeModelConfig;
import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderParser;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderResponse;

import app.mobile.trade.core.feature.common.request.TradeResponseParser;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

public class StockDailyOrderResponseParser extends TradeResponseParser<StockDailyOrderResponse> {
	/**
	 * The request's formatter, kept by reference rather than copied.
	 */
	private OrderFormatter requestBody;

	private StockDailyOrderResponseParser(TradeModelConfig config, String uri, OrderFormatter requestBody) {
		super(config, uri);
		this.requestBody = requestBody;
	}

	public static StockDailyOrderResponseParser create(TradeModelConfig config, String uri, OrderFormatter requestBody) {
		return new StockDailyOrderResponseParser(config, uri, requestBody);
	}

	@Override
	public StockDailyOrderResponse parse(ResponseReader reader) throws ResponseParseException {
		// A new StockDailyOrderParser is created on every parse call.
		return StockDailyOrderParser.create(requestBody).parse(reader);
	}
}

/*
 * A trade request over daily stock order parameters and responses. create builds an instance
 * through its component with its collaborators injected. sendRequest parses the reply with a
 * parser that shares this request's formatter and passes the result to the sender.
 */
package app.trade.request;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.data.order.StockDailyOrderParams;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderResponse;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;
import app.mobile.trade.core.feature.common.request.TradeRequest;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

public class StockDailyOrderRequest extends TradeRequest<StockDailyOrderParams, StockDailyOrderResponse> {
	private OrderFormatter requestBody;

	protected StockDailyOrderRequest() {
		requestBody = new OrderFormatter();
	}

	public static StockDailyOrderRequest create() {
		return StockDailyOrderRequestComponent.builder().appComponent(MirovelCore.getConfig()).module(MirovelCore.getSettingsStore()).build().get();
	}

	@Override
	protected void sendRequest(RequestEvent event, String uri) {
		try {
			getSender().send(event, StockDailyOrderResponseParser.create(getTradeModelConfig(), uri, requestBody).read());
		}
		catch(Exception ex) {
			Logger.error("StockDailyOrderRequest", "", ex);
			// Any exception from parsing or sending is logged, then reported using the event's own
			// error rather than the caught one.
			handleError(event.getError());
		}
	}

	@Override
	public String getName() {
		return "StockDailyOrderRequest";
	}
}

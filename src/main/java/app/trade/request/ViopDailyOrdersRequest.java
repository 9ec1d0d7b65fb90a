/*
 * A trade request over VIOP daily orders parameters and results. create builds an instance through
 * its component with its collaborators injected. sendRequest parses the reply with a parser that
 * shares this request's formatter and passes the result to the sender.
 */
package app.trade.request;

import com.mirovel.android.core.modulestrade.model.OrderFormatter;
import com.mirovel.android.core.modulestrade.model.data.order.ViopDailyOrdersParams;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrders;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;
import app.mobile.trade.core.feature.common.request.TradeRequest;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

public class ViopDailyOrdersRequest extends TradeRequest<ViopDailyOrdersParams, ViopDailyOrders> {
	private OrderFormatter requestBody;

	protected ViopDailyOrdersRequest() {
		requestBody = new OrderFormatter();
	}

	public static ViopDailyOrdersRequest create(int progVer) {
		return ViopDailyOrdersRequestComponent.builder().appComponent(MirovelCore.getConfig()).module(MirovelCore.getSettingsStore()).build().get();
	}

	@Override
	protected void sendRequest(RequestEvent event, String uri) {
		try {
			getSender().send(event, ViopDailyOrdersResponseParser.create(getTradeModelConfig(), uri, requestBody).read());
		}
		catch(Exception ex) {
			Logger.error("ViopDailyOrdersRequest", "", ex);
			// Any failure while parsing or sending is logged under this request's name and
			// reported with the event's error, not the caught exception.
			handleError(event.getError());
		}
	}

	@Override
	public String getName() {
		return "ViopDailyOrdersRequest";
	}
}

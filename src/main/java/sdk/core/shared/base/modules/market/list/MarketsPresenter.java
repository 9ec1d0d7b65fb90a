/*
 * Requests the market list from the mobile server with no parameters, parses the JSON array reply
 * into Market objects and hands them to the listener in one call.
 */
package sdk.core.shared.base.modules.market.list;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import shared.app.android.core.log.Logger;

/**
 * Loads the markets, with their sub-markets, from the mobile server (getMarkets.jsp). A failed
 * load reports nothing to the listener and is logged.
 */
public class MarketsPresenter {

    static final String PATH = "getMarkets.jsp";

    private final MarketsListener listener;

    protected MarketsPresenter(MarketsListener listener) {
        this.listener = listener;
    }

    public static MarketsPresenter create(MarketsListener listener) {
        return new MarketsPresenter(listener);
    }

    public void load() {
        PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().build(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                // The reply must be a top-level JSON array of market objects; a JSON object or bad
                // text throws JSONException before the listener is called.
                JSONArray array = new JSONArray(body);
                List<Market> markets = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    markets.add(Market.parse(array.getJSONObject(i)));
                }
                // Each successful load gives the listener a new list in reply order; an empty
                // array gives an empty list.
                listener.onMarketsLoaded(markets);
            }

            @Override
            public void onFailure(RequestEvent event) {
                // The event's error type and message go into one log line; nothing is thrown or
                // retried.
                Logger.error("MarketsPresenter", "Markets not loaded: " + event.getErrorType() + " " + event.getMessage(), null);
            }
        }).send();
    }
}

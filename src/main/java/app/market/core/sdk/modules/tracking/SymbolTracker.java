/*
 * Collects the codes of the symbols on the My Page lists, without duplicates and in list order,
 * and asks the mobile server's getSymbolData.jsp for their data in one request. Loading starts
 * when a listener is set, and the outcome goes to that listener: parsed symbol data on a reply,
 * the event's message on a failure. With no codes it reports an empty list at once and sends
 * nothing.
 */
package app.market.core.sdk.modules.tracking;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import core.client.sdk.base.model.error.ErrorType;
import market.sdk.android.core.modules.page.symbols.MyPageLists;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Follows the symbols of the user's My Page lists, in list order: a listener, once set, learns
 * their values from the mobile server (getSymbolData.jsp).
 */
public class SymbolTracker {

    static final String PATH = "getSymbolData.jsp";

    private SymbolTrackerListener listener;

    protected SymbolTracker() {
    }

    public static SymbolTracker create() {
        return new SymbolTracker();
    }

    /**
     * Each call loads again, so setting a listener a second time fetches fresh data; the listener
     * must not be null, because load calls it without a check.
     */
    public void setListener(SymbolTrackerListener listener) {
        this.listener = listener;
        load();
    }

    private void load() {
        // A LinkedHashSet keeps each code once, in first-seen order: lists [A, B] and [B, C] give
        // "A,B,C".
        Set<String> codes = new LinkedHashSet<>();
        for (List<Symbol> symbols : MyPageLists.load().values()) {
            for (Symbol symbol : symbols) {
                codes.add(symbol.getCode());
            }
        }
        if (codes.isEmpty()) {
            // The success event is built here with code 0 and empty texts, since no request took
            // place.
            listener.onSymbolsLoaded(new RequestEvent(ErrorType.SUCCESS, 0, "", "", ""), new SymbolDataList(new ArrayList<>()));
            return;
        }
        // All codes go in one comma-joined "symbols" parameter.
        PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().put("symbols", String.join(",", codes)).build(),
                new PortalRequest.Listener() {
                    @Override
                    public void onReply(RequestEvent event, String body) throws JSONException {
                        // The reply must be a JSON object with a "symbols" array; a JSONException
                        // from parsing is thrown out of onReply to PortalRequest.
                        listener.onSymbolsLoaded(event, SymbolDataList.fromJson(new JSONObject(body).getJSONArray("symbols")));
                    }

                    @Override
                    public void onFailure(RequestEvent event) {
                        listener.onLoadFailed(event, event.getMessage());
                    }
                }).send();
    }
}

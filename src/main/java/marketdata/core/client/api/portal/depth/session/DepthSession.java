/*
 * Polls the depth of one symbol and passes each reading, or an empty reading with the error type,
 * to a DepthDataListener. resume checks the permission, takes its delay parameter and starts a
 * Poller that calls read every REFRESH_MILLIS; stop halts it, cancels any request and sends
 * onClear. One request runs at a time: read skips a cycle while running is set, and the reply or
 * failure clears it. Each reply's levels are built against the previous reading's level at the
 * same index, and then replace them.
 */
package marketdata.core.client.api.portal.depth.session;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.request.Poller;
import com.mirovel.android.core.modulesportal.request.PortalRequest;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthTransaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * The live depth of one symbol from the mobile server (getDepth.jsp), read every few seconds
 * between resume and stop. The DEPTH module permission given to resume must permit depth;
 * otherwise NOT_AUTHORIZED is reported and nothing is read. Its "delay" parameter, when set, asks
 * for delayed data. An owner that is a LifecycleOwner stops the session when it ends.
 */
public class DepthSession {

    static final String PATH = "getDepth.jsp";
    /**
     * 3000 ms between depth reads.
     */
    static final long REFRESH_MILLIS = 3000;

    private final Symbol symbol;
    private final DepthDataListener listener;
    private final Poller poller = new Poller(REFRESH_MILLIS, this::read);
    /**
     * The last reading's levels, passed by index to SymbolDepthLevel.fromJson when the next
     * reading is built.
     */
    private List<SymbolDepthLevel> levels = new ArrayList<>();
    /**
     * Empty unless the permission sets delay; it is sent as the delay parameter on every request
     * either way.
     */
    private String delay = "";
    private PortalRequest running;

    protected DepthSession(Symbol symbol, DepthDataListener listener) {
        this.symbol = symbol;
        this.listener = listener;
    }

    public static DepthSession create(Symbol symbol, Object owner, DepthDataListener listener) {
        DepthSession session = new DepthSession(symbol, listener);
        // Other owners get no automatic stop, so their caller must call stop.
        if (owner instanceof LifecycleOwner) {
            Poller.stopOnDestroy((LifecycleOwner) owner, session::stop);
        }
        return session;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void resume(ModulePermission permission) {
        if (permission == null || !permission.isPermitted()) {
            // Reported with empty levels and trades, so the listener gets data it can show as
            // empty, and the poller is not started.
            listener.onDepthDataReceived(ErrorType.NOT_AUTHORIZED, new SymbolDepthData(new ArrayList<>(), new ArrayList<>()));
            return;
        }
        NameValue delayParam = permission.getParams().get("delay");
        // A missing delay entry leaves the delay value empty.
        delay = delayParam == null ? "" : delayParam.getValue();
        poller.start();
    }

    public void stop() {
        poller.stop();
        if (running != null) {
            running.cancel();
            running = null;
        }
        // onClear is sent on every stop, including the one from the owner's end, even when resume
        // never started polling.
        listener.onClear();
    }

    private void read() {
        if (running != null) {
            // While a reply is pending this cycle is skipped rather than sending a second request;
            // the next poll tries again.
            return;
        }
        RequestParams params = RequestParams.builder().put("symbol", symbol.getMobileCode()).put("delay", delay).build();
        running = PortalRequest.create(ServerType.MOBILE_SERVER, PATH, params, new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                // Cleared first, so the next poll can send even if the parsing below throws.
                running = null;
                JSONObject json = new JSONObject(body);
                JSONArray levelArray = json.getJSONArray("levels");
                List<SymbolDepthLevel> read = new ArrayList<>();
                for (int i = 0; i < levelArray.length(); i++) {
                    // Example: with previous levels [L0, L1] and three new levels, new levels 0
                    // and 1 are built with L0 and L1 and level 2 with null.
                    read.add(SymbolDepthLevel.fromJson(levelArray.getJSONObject(i), i < levels.size() ? levels.get(i) : null));
                }
                levels = read;
                List<SymbolDepthTransaction> trades = new ArrayList<>();
                // transactions is optional and a missing array gives no trades, while a missing
                // levels array throws.
                JSONArray tradeArray = json.optJSONArray("transactions");
                for (int i = 0; tradeArray != null && i < tradeArray.length(); i++) {
                    trades.add(SymbolDepthTransaction.fromJson(tradeArray.getJSONObject(i)));
                }
                listener.onDepthDataReceived(ErrorType.SUCCESS, new SymbolDepthData(read, trades));
            }

            @Override
            public void onFailure(RequestEvent event) {
                running = null;
                // A failure passes the request's error type with empty data; the kept levels stay
                // for the next reply.
                listener.onDepthDataReceived(event.getErrorType(), new SymbolDepthData(new ArrayList<>(), new ArrayList<>()));
            }
        }).send();
    }
}

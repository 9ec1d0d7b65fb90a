/*
 * Polls a symbol's price analysis and reports each outcome to a PriceAnalysisCallback. start
 * checks the permission first and, only if it is permitted, starts a Poller that runs read every
 * REFRESH_MILLIS. stop halts the poller and cancels the request in flight. Each read signals
 * loading, cancels any running request, and sends the fixed request's parameters. A reply with no
 * price steps is turned into an error rather than a result.
 */
package mirovel.core.modules.priceanalysis.loader;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequest;
import com.mirovel.android.core.modulesportal.request.Poller;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONException;
import org.json.JSONObject;

import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Reads a symbol's price analysis from the mobile server (getPriceAnalysis.jsp) when started and
 * every few seconds until stopped. The PRICE_ANALYSIS permission must permit it; otherwise
 * NOT_AUTHORIZED is reported and nothing is read.
 */
public class PriceAnalysisLoader {

    static final String PATH = "getPriceAnalysis.jsp";
    static final long REFRESH_MILLIS = 10000;

    private final PriceAnalysisRequest request;
    private final ModulePermission permission;
    private final PriceAnalysisCallback callback;
    private final Poller poller = new Poller(REFRESH_MILLIS, this::read);
    private PortalRequest running;

    protected PriceAnalysisLoader(Symbol symbol, PriceAnalysisCallback callback, ModulePermission permission) {
        // The request is built once from the symbol and permission and reused by every read, so
        // another symbol needs a new loader.
        this.request = new PriceAnalysisRequest(symbol, permission);
        this.permission = permission;
        this.callback = callback;
    }

    public static PriceAnalysisLoader create(Symbol symbol, PriceAnalysisCallback callback, ModulePermission permission) {
        return new PriceAnalysisLoader(symbol, callback, permission);
    }

    public void start() {
        // A denied permission is reported once through onError, with code 0 and the permission's
        // warning as the message. The poller is never started, so no request is sent.
        if (!permission.isPermitted()) {
            callback.onError(new RequestEvent(ErrorType.NOT_AUTHORIZED, 0, permission.getWarning(), "", ""), request);
            return;
        }
        poller.start();
    }

    public void stop() {
        poller.stop();
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    private void read() {
        // onLoading(true) is sent on every poll tick, not only the first.
        callback.onLoading(new LoadingEvent(true));
        if (running != null) {
            running.cancel();
        }
        running = PortalRequest.create(ServerType.MOBILE_SERVER, PATH, request.toParams(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                PriceAnalysis analysis = PriceAnalysis.fromJson(new JSONObject(body));
                // A parsed analysis with zero price steps counts as no data and is reported as
                // FAIL_RESPONSE_EMPTY, carrying the reply's code.
                if (analysis.getPriceStepCount() == 0) {
                    callback.onError(new RequestEvent(ErrorType.FAIL_RESPONSE_EMPTY, event.getCode(), "", "", ""), request);
                } else {
                    callback.onPriceAnalysisReceived(event, request, analysis);
                }
            }

            @Override
            public void onFailure(RequestEvent event) {
                // The failure event from the request is passed through unchanged.
                callback.onError(event, request);
            }
        }).send();
    }
}

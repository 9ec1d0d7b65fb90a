package app.shared.trade.core.presentation.stock.detail;

import android.view.View;

import com.mirovel.android.core.configuration.model.Symbol;

import app.core.request.NetworkRequest;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one symbol's trade detail (prices) up to date while subscribed: asks the mobile server's
 * getTradeSymbol.jsp for the market and the symbol's cloud code, reads the detail under "s", and
 * asks again after the refresh interval ("trade.price.refreshSeconds", 5 s when not configured)
 * through the owner view, so polling rests while the screen is not shown. The first detail is
 * reported as loaded, later ones as updates; a failure stops the polling. A symbol without a
 * cloud code is not asked for.
 */
public class SymbolDetailPoller<D> extends NetworkRequest {

    static final String REFRESH_KEY = "trade.price.refreshSeconds";
    private static final int DEFAULT_REFRESH_SECONDS = 5;

    private final View owner;
    private final String market;
    private final Reader<D> reader;
    private final Receiver<D> receiver;
    private final Runnable next = this::request;
    private volatile Symbol symbol;
    private volatile boolean subscribed;
    private volatile boolean loaded;

    public SymbolDetailPoller(View owner, String market, Reader<D> reader, Receiver<D> receiver) {
        this.owner = owner;
        this.market = market;
        this.reader = reader;
        this.receiver = receiver;
        this.coreConfiguration = MirovelCore.configuration();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        loaded = false;
    }

    /**
     * Starts (or restarts) the updates for the current symbol.
     */
    public void subscribe() {
        owner.removeCallbacks(next);
        subscribed = true;
        if (!loaded) {
            receiver.onLoading();
        }
        request();
    }

    public void unsubscribe() {
        subscribed = false;
        owner.removeCallbacks(next);
        cancel();
    }

    private void request() {
        if (subscribed) {
            getRequestQueue().execute(this);
        }
    }

    @Override
    protected Call createCall() {
        Symbol current = symbol;
        if (Symbol.isEmpty(current) || current.getCloudCode() == null || current.getCloudCode().isEmpty()) {
            return null;
        }
        RequestParams params = RequestParams.builder().put("market", market).put("symbol", current.getCloudCode())
                .put("steps", 1).put("refresh", "1").build();
        return call(ServerType.MOBILE_SERVER, HttpRequest.create(getServerAddress(ServerType.MOBILE_SERVER).getHost(),
                "getTradeSymbol.jsp"), params, null, null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        D detail;
        try {
            detail = reader.read(new JSONObject(body).getJSONObject("s"));
        } catch (JSONException e) {
            deliverFailure(new RequestEvent(ErrorType.FAIL_PARSE, event.getCode(), "", "", event.getLastModified()), "");
            return;
        }
        if (!subscribed) {
            return;
        }
        if (loaded) {
            receiver.onUpdated(detail);
        } else {
            loaded = true;
            receiver.onLoaded(detail);
        }
        scheduleNext();
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        if (subscribed && event.getErrorType() != ErrorType.FAIL_PARAMETERS) {
            receiver.onError(event.getErrorType());
        }
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        if (subscribed) {
            receiver.onEmpty();
            scheduleNext();
        }
    }

    private void scheduleNext() {
        String seconds = coreConfiguration.getValue(REFRESH_KEY);
        int refresh;
        try {
            refresh = seconds == null ? DEFAULT_REFRESH_SECONDS : Integer.parseInt(seconds.trim());
        } catch (NumberFormatException e) {
            refresh = DEFAULT_REFRESH_SECONDS;
        }
        owner.postDelayed(next, refresh * 1000L);
    }

    /**
     * Reads the detail object of the reply.
     */
    public interface Reader<D> {
        D read(JSONObject json) throws JSONException;
    }

    /**
     * What the poller reports, on the main thread.
     */
    public interface Receiver<D> {
        void onLoading();

        void onLoaded(D detail);

        void onUpdated(D detail);

        void onEmpty();

        void onError(ErrorType errorType);
    }
}

package app.ralrira.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRaOptions;
import com.mirovel.android.core.modulesportal.ralrira.model.RequestKey;
import com.mirovel.android.core.modulesportal.request.Poller;

import app.core.request.RequestQueue;
import app.symbol.detail.graph.RalriRaRequestHandler;
import app.symbol.detail.graph.RalriRaResponseListener;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads one symbol's detail and, while streaming and the options' auto refresh is on, asks for
 * it again REFRESH_MILLIS after each detail received. Loading starts at once and streaming is on
 * until stopStreaming; a detail already asked for still arrives after it. Once the owner is destroyed nothing more is asked for
 * or reported.
 */
public class RalriRaController {

    static final long REFRESH_MILLIS = 10000;

    private final Symbol symbol;
    private final RequestQueue queue;
    private final RalriRaRequestHandler request;
    private final RequestKey requestKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::refresh;
    private DetailListener listener;
    private RalriRaOptions options = RalriRaOptions.create();
    private int key;
    private boolean streaming = true;

    private final RalriRaResponseListener responses = new RalriRaResponseListener() {
        @Override
        public void onLoading(LoadingEvent event) {
            if (requestKey.isCurrent(key)) {
                listener.onLoading(event);
            }
        }

        @Override
        public void onSuccess(RequestEvent event, RalriRa detail, boolean hasData) {
            if (requestKey.isCurrent(key)) {
                listener.onSuccess(event, detail, hasData);
            }
        }

        @Override
        public void onError(RequestEvent event) {
            if (requestKey.isCurrent(key)) {
                listener.onError(event);
            }
        }

        @Override
        public void onFailure(RequestEvent event, String message) {
            if (requestKey.isCurrent(key)) {
                listener.onFailure(event, message);
            }
        }
    };

    public RalriRaController(Symbol symbol, DetailListener listener, LifecycleOwner lifecycleOwner,
                             RequestQueue queue, RalriRaRequestHandler request, RequestKey requestKey) {
        this.symbol = symbol;
        this.listener = listener;
        this.queue = queue;
        this.request = request;
        this.requestKey = requestKey;
        request.onDetailResponse(responses);
        Poller.stopOnDestroy(lifecycleOwner, this::close);
        refresh();
    }

    public void setDetailListener(DetailListener listener) {
        this.listener = listener;
    }

    public void setOptions(RalriRaOptions options) {
        this.options = options;
    }

    /**
     * A detail was received and shown; while streaming with auto refresh on, the next one is
     * asked for after REFRESH_MILLIS.
     */
    public void setDetail(RalriRa detail) {
        handler.removeCallbacks(next);
        if (streaming && options.isAutoRefreshEnabled()) {
            handler.postDelayed(next, REFRESH_MILLIS);
        }
    }

    /**
     * Asks for the detail now; nothing is asked for an empty symbol.
     */
    public void refresh() {
        if (!Symbol.isEmpty(symbol)) {
            key = requestKey.next();
            queue.execute(request);
        }
    }

    public void startStreaming() {
        if (!streaming) {
            streaming = true;
            refresh();
        }
    }

    public void stopStreaming() {
        streaming = false;
        handler.removeCallbacks(next);
    }

    private void close() {
        stopStreaming();
        requestKey.next();
        queue.cancel(request);
    }
}

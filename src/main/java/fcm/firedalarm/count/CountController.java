/*
 * Fetches the fired alarm count and keeps it in the PortfolioService. fetch hands the one
 * CountRequest to the request queue. The request reports back through callbackHandler, and a
 * parsed count goes to onCount, which stores it before telling the listener. Plain success and
 * error events are only forwarded, and each call to the listener checks it for null first.
 */
package fcm.firedalarm.count;

import app.alarm.model.FiredAlarmCount;
import mirovel.core.MirovelCore;
import app.trade.client.core.service.PortfolioService;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public class CountController {
    private CountControllerListener listener;
    /**
     * Installed on the request by the constructor. The count path runs onCount even with no
     * listener set, so the store is updated either way.
     */
    private CountRequestListener callbackHandler = new CountRequestListener() {
        @Override
        public void onError(LoadingEvent event) {
            if (listener != null) {
                listener.onError(event);
            }

        }

        @Override
        public void onSuccess(RequestEvent event) {
            if (listener != null) {
                listener.onSuccess(event);
            }

        }

        @Override
        public void onCountSuccess(RequestEvent event, int count) {
            CountController.this.onCount(event, count);
        }
    };
    private RequestQueue requestExecutor;
    private PortfolioService countStore;
    private CountRequest countRequest;

    /**
     * Builds the controller from the global core config with a fresh CountModule, so each call
     * yields a new controller with its own request.
     */
    public static CountController create() {
        CountControllerFactory.CountControllerFactoryBuilder builder = CountControllerFactory.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(new CountModule());
        return builder.build().get();
    }

    public CountController(PortfolioService countStore, RequestQueue requestExecutor, CountRequest countRequest) {
        this.countStore = countStore;
        this.requestExecutor = requestExecutor;
        this.countRequest = countRequest;
        this.countRequest.setListener(this.callbackHandler);
    }

    /**
     * Reads the stored FiredAlarmCount, sets the new value and writes the object back, so the
     * store already holds the count when onCountSuccess reaches the listener.
     */
    protected void onCount(RequestEvent event, int count) {
        FiredAlarmCount firedAlarmCount = this.countStore.getFiredAlarmCount();
        firedAlarmCount.setCount(count);
        this.countStore.setFiredAlarmCount(firedAlarmCount);
        if (this.listener != null) {
            this.listener.onCountSuccess(event, count);
        }

    }

    public void fetch() {
        this.requestExecutor.execute(this.countRequest);
    }

    public void setListener(CountControllerListener listener) {
        this.listener = listener;
    }

    protected interface CountControllerProvider {
        CountController get();
    }
}

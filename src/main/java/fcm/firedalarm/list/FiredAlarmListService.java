/*
 * Runs the fired-alert list request as a BasePresenter and passes its events to a
 * FiredAlarmListListener by way of post. The constructor wires the request to the internal
 * requestListener, and every send reuses it. Success goes through the overridable notifySuccess,
 * while progress and error call the listener directly. None of these paths checks the listener for
 * null, so setListener must come before send.
 */
package fcm.firedalarm.list;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;

public class FiredAlarmListService extends BasePresenter {

    protected interface Factory {
        FiredAlarmListService get();
    }

    private FiredAlarmListListener listener;
    private FiredAlarmListRequestListener requestListener = new FiredAlarmListRequestListener() {

        private void reportProgress(LoadingEvent loading) {
            listener.onProgress(loading);
        }

        private void reportError(RequestEvent error) {
            listener.onError(error);
        }

        private void reportSuccess(RequestEvent event, InboxResponse result) {
            notifySuccess(event, result);
        }

        // Each event is wrapped in a lambda for post rather than reaching the listener at once;
        // the listener field is read when the lambda runs, not when the event arrives.
        @Override
        public void onProgress(LoadingEvent loading) {
            post(() -> reportProgress(loading));
        }

        @Override
        public void onError(RequestEvent error) {
            post(() -> reportError(error));
        }

        @Override
        public void onSuccess(RequestEvent event, InboxResponse result) {
            post(() -> reportSuccess(event, result));
        }
    };
    private RequestQueue dispatcher;
    private FiredAlarmListRequest request;

    protected FiredAlarmListService(RequestQueue dispatcher, FiredAlarmListRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
        request.setListener(requestListener);
    }

    public static FiredAlarmListService create() {
        return FiredAlarmListServiceFactory.builder()
                .setClient(MirovelCore.getConfig())
                .setHelper(new FiredAlarmListRequestCreator())
                .build()
                .get();
    }

    protected void notifySuccess(RequestEvent event, InboxResponse result) {
        listener.onSuccess(event, result);
    }

    /**
     * The same request object is handed to the dispatcher on every call.
     */
    public void send() {
        dispatcher.sendRequest(request);
    }

    public void setListener(FiredAlarmListListener listener) {
        this.listener = listener;
    }
}

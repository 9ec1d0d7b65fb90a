/*
 * Sends a FiredAlarmGetRequest for a given inbox message and turns its listener events into
 * FiredAlarmCallback calls, dropping the message strings. The constructor wires one request
 * instance to the internal listener, and every send reuses that instance. It also lowers the badge
 * count held by the PortfolioService.
 */
package fcm.firedalarm.get;

import mirovel.core.MirovelCore;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.alarm.model.InboxMessage;
import app.trade.client.core.service.PortfolioService;

public class FiredAlarmService {

    private FiredAlarmCallback callback;
    /**
     * Bridge installed on the request in the constructor; an event reaches the callback only if
     * one has been set, otherwise it is ignored.
     */
    private FiredAlarmGetListener listener = new FiredAlarmGetListener() {

        @Override
        public void onStart(RequestEvent firedAlarmEvent, String response) {
            if (callback != null) {
                callback.onStart(firedAlarmEvent);
            }
        }

        @Override
        public void onResult(LoadingEvent event) {
            if (callback != null) {
                callback.onResult(event);
            }
        }

        @Override
        public void onFailure(RequestEvent firedAlarmEvent, String response) {
            if (callback != null) {
                callback.onFailure(firedAlarmEvent);
            }
        }
    };

    private RequestQueue dispatcher;
    private PortfolioService queue;
    private FiredAlarmGetRequest request;

    protected FiredAlarmService(RequestQueue dispatcher, PortfolioService queue, FiredAlarmGetRequest request) {
        this.dispatcher = dispatcher;
        this.queue = queue;
        this.request = request;
        request.setListener(listener);
    }

    protected interface Factory {
        FiredAlarmService get();
    }

    public static FiredAlarmService create() {
        return FiredAlarmServiceFactory.builder()
                .setClient(MirovelCore.getConfig())
                .setCreator(new FiredAlarmGetRequestCreator())
                .build()
                .get();
    }

    /**
     * Reads the badge count, subtracts one only when it is above zero, and writes it back: 3
     * becomes 2, while 0 stays 0.
     */
    public void decrement() {
        int count = queue.getBadgeCount().getCount();
        if (count > 0) {
            count--;
        }
        queue.getBadgeCount().setCount(count);
    }

    public void setCallback(FiredAlarmCallback callback) {
        this.callback = callback;
    }

    /**
     * setFiredAlarm must come before sendRequest because getParams reads the alarm; since the
     * request is shared, each send overwrites the alarm stored on it.
     */
    public void send(InboxMessage firedAlarm) {
        dispatcher.startRequest(request);
        request.setFiredAlarm(firedAlarm);
        dispatcher.sendRequest(request);
    }
}

/*
 * Fetches all of the user's saved alarms with a GET that carries only the user id, and turns the
 * JSON array reply into AlarmData objects for the ListListener. newInstance wires in the
 * configuration and settings store, and the listener must be set before the request runs, since
 * every hook calls it.
 */
package app.android.core.sdk.alarm.fcm.inject.list;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.android.core.sdk.alarm.fcm.inject.AlarmRequest;
import app.core.request.RequestKind;
import app.core.request.RequestType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads the user's saved alarms: GET /alert, answered with a JSON array of alarms.
 */
public class ListView2 extends AlarmRequest {

    private ListListener listener;

    protected ListView2() {
    }

    public static ListView2 newInstance() {
        ListView2 view = new ListView2();
        view.setCoreConfiguration(MirovelCore.configuration());
        view.setRequestModule(MirovelCore.getSettingsStore());
        return view;
    }

    public void setListener(ListListener listener) {
        this.listener = listener;
    }

    @Override
    protected RequestKind getMethod() {
        return RequestType.GENERIC_GET;
    }

    @Override
    protected RequestParams getParams() {
        return RequestParams.builder().put("userId", getUserId()).build();
    }

    @Override
    public String getRequestName() {
        return "AlarmListRequest";
    }

    @Override
    protected void onStarted(LoadingEvent event) {
        listener.onLoading(event);
    }

    @Override
    protected void onReply(RequestEvent event, String body) throws JSONException {
        List<AlarmData> alarms = new ArrayList<>();
        // A blank body, including the empty reply AlarmRequest routes here, is read as "[]", so
        // the listener gets an empty list instead of a parse failure; any other text that is not
        // an array throws JSONException and becomes FAIL_PARSE.
        JSONArray array = new JSONArray(body.trim().isEmpty() ? "[]" : body);
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an element is not an object, which fails the whole list
            // rather than skipping that element.
            alarms.add(AlarmData.fromJson(array.getJSONObject(i)));
        }
        listener.onSuccess(event, alarms);
    }

    @Override
    protected void onFailed(RequestEvent event, String message) {
        listener.onFailure(event, message);
    }
}

/*
 * Sends one alarm to the server as a form POST and reports the outcome to the AddListener set on
 * it. newInstance wires in the core configuration and the settings store, and the caller must then
 * set both the listener and the alarm data before the request runs, since getParams reads the
 * alarm and every hook calls the listener. AlarmRequest calls onStarted when the call is built,
 * onReply with the server's body, and onFailed on a failure or an unparseable reply.
 */
package app.android.core.sdk.alarm.fcm.inject.add;

import org.json.JSONException;
import org.json.JSONObject;

import app.android.core.sdk.alarm.fcm.inject.AlarmRequest;
import app.core.request.RequestKind;
import app.mobile.client.core.data.network.RequestMethod;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Saves the set alarm for the user: a form POST of symbol, type, operator, price source and value
 * to /alert; the server answers with the saved alarm.
 */
public class AddView extends AlarmRequest {

    private AddListener listener;
    /**
     * The alarm to send; it is also handed back on failure, so the screen knows which alarm was
     * not saved.
     */
    private AlarmData alarmData;

    protected AddView() {
    }

    public static AddView newInstance() {
        AddView view = new AddView();
        view.setCoreConfiguration(MirovelCore.configuration());
        view.setRequestModule(MirovelCore.getSettingsStore());
        return view;
    }

    public void setListener(AddListener listener) {
        this.listener = listener;
    }

    public void setAlarmData(AlarmData alarmData) {
        this.alarmData = alarmData;
    }

    @Override
    protected RequestKind getMethod() {
        return RequestMethod.GENERIC_POST_FORM;
    }

    @Override
    protected RequestParams getParams() {
        // Type and source are sent by enum name and the operator by its sign, so a null type,
        // condition or source throws here.
        return RequestParams.builder()
                .put("userId", getUserId())
                .put("symbolCode", alarmData.getSymbolCode())
                .put("type", alarmData.getType().name())
                .put("operator", alarmData.getCondition().getSign())
                .put("source", alarmData.getSource().name())
                .put("value", alarmData.getPrice())
                .build();
    }

    @Override
    public String getRequestName() {
        return "AlarmAddRequest";
    }

    @Override
    protected void onStarted(LoadingEvent event) {
        listener.onLoading(event);
    }

    @Override
    protected void onReply(RequestEvent event, String body) throws JSONException {
        // The body must be a JSON object; any other text throws JSONException, which AlarmRequest
        // reports through onFailed as a FAIL_PARSE failure.
        listener.onSuccess(event, AlarmData.fromJson(new JSONObject(body)));
    }

    @Override
    protected void onFailed(RequestEvent event, String message) {
        // The listener gets the alarm that was sent, not a parsed one, with the error text
        // AlarmRequest extracted.
        listener.onFailure(event, alarmData, message);
    }
}

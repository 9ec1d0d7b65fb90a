/*
 * Deletes one saved alarm, named by its key and the user's id, and reports to the DeleteListener
 * set on it. As with the other alarm views, newInstance wires in the configuration and settings
 * store, and the listener and alarm data must be set before the request runs. The reply is taken
 * as plain text and passed on trimmed, since no JSON is expected.
 */
package app.android.core.sdk.alarm.fcm.inject.delete;

import app.android.core.sdk.alarm.fcm.inject.AlarmRequest;
import app.core.request.RequestKind;
import app.core.request.RequestType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Deletes the set alarm of the user by its key: DELETE /alert.
 */
public class DeleteView extends AlarmRequest {

    private DeleteListener listener;
    /**
     * Supplies the alertKey parameter and is returned to the listener on both success and failure.
     */
    private AlarmData alarmData;

    protected DeleteView() {
    }

    public static DeleteView newInstance() {
        DeleteView view = new DeleteView();
        view.setCoreConfiguration(MirovelCore.configuration());
        view.setRequestModule(MirovelCore.getSettingsStore());
        return view;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void setAlarmData(AlarmData alarmData) {
        this.alarmData = alarmData;
    }

    @Override
    protected RequestKind getMethod() {
        return RequestType.GENERIC_GET_DELETE;
    }

    @Override
    protected RequestParams getParams() {
        return RequestParams.builder().put("userId", getUserId()).put("alertKey", alarmData.getKey()).build();
    }

    @Override
    public String getRequestName() {
        return "AlarmDeleteRequest";
    }

    @Override
    protected void onStarted(LoadingEvent event) {
        listener.onLoading(event);
    }

    @Override
    protected void onReply(RequestEvent event, String body) {
        // The body is never parsed, so this hook cannot throw; the empty reply that AlarmRequest
        // routes here reaches onSuccess with an empty message.
        listener.onSuccess(event, alarmData, body.trim());
    }

    @Override
    protected void onFailed(RequestEvent event, String message) {
        listener.onFailure(event, alarmData, message);
    }
}

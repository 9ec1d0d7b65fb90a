/*
 * Posts a form to the /firedalert path of the environment's base URL, naming one fired alarm by
 * its alert key and inbox id. It relays the start, result and failure callbacks to an optional
 * FiredAlarmGetListener. setFiredAlarm must run before the parameters are built, and a later call
 * replaces the alarm used by the next send.
 */
package fcm.firedalarm.get;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.mobile.client.core.data.network.RequestMethod;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.alarm.inject.AuthenticatedRequest;
import app.alarm.model.InboxMessage;

public class FiredAlarmGetRequest extends AuthenticatedRequest {

    /**
     * Read only by getParams; if this field or its getAlert() result is null, building the
     * parameters throws NullPointerException.
     */
    private InboxMessage firedAlarm;
    private FiredAlarmGetListener listener;

    protected interface Factory {
        FiredAlarmGetRequest get();
    }

    protected FiredAlarmGetRequest() {
        // Created by dagger
    }

    public static FiredAlarmGetRequest create() {
        return FiredAlarmGetRequestFactory.builder()
                .setClient(MirovelCore.getConfig())
                .setModule(MirovelCore.getSettingsStore())
                .build()
                .get();
    }

    public void setListener(FiredAlarmGetListener listener) {
        this.listener = listener;
    }

    public void setFiredAlarm(InboxMessage firedAlarm) {
        this.firedAlarm = firedAlarm;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams.Builder builder = RequestParams.builder();
        builder.put("alertKey", firedAlarm.getAlert().getKey());
        builder.put("id", firedAlarm.getId());
        return builder.build();
    }

    @Override
    protected RequestMethod getMethod() {
        // Form-encoded POST, while the list request uses GET on the same path.
        return RequestMethod.GENERIC_POST_FORM;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        return HttpRequest.of(getEnvironment().getBaseUrl(), "/firedalert");
    }

    @Override
    protected void onStart(RequestEvent response, String message) {
        // Without a listener the event is dropped; onResult and onFailure below apply the same
        // check.
        if (listener != null) {
            listener.onStart(response, message);
        }
    }

    @Override
    protected void onResult(LoadingEvent response) {
        if (listener != null) {
            listener.onResult(response);
        }
    }

    @Override
    protected void onFailure(RequestEvent response, String message) {
        if (listener != null) {
            listener.onFailure(response, message);
        }
    }

    @Override
    public String getRequestName() {
        return "FCMFiredAlarmGetRequest";
    }
}

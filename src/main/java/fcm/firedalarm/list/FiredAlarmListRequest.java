/*
 * Fetches the fired-alert list with a GET to the /firedalert path of the environment's base URL,
 * sending the current user id as its only parameter. It hands every lifecycle event to a
 * FiredAlarmListRequestListener. The listener must be set before the request runs, because none of
 * the callbacks checks it for null.
 */
package fcm.firedalarm.list;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.mobile.client.core.data.network.RequestMethod;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.alarm.inject.AuthenticatedRequest;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;

import org.json.JSONArray;
import org.json.JSONException;

public class FiredAlarmListRequest extends AuthenticatedRequest {

    protected interface Factory {
        FiredAlarmListRequest get();
    }

    private FiredAlarmListRequestListener listener;

    protected FiredAlarmListRequest() {
    }

    public static FiredAlarmListRequest create() {

        return FiredAlarmListRequestFactory.builder()
                .setClient(MirovelCore.getConfig())
                .setModule(MirovelCore.getSettingsStore())
                .build()
                .get();
    }

    public void setListener(FiredAlarmListRequestListener listener) {
        this.listener = listener;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams.Builder builder = RequestParams.builder();
        // getUserId comes from AuthenticatedRequest; it is the only parameter this request adds
        // itself.
        builder.put("userId", getUserId());
        return builder.build();
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.GENERIC_GET;
    }

    @Override
    protected HttpRequest createHttpRequest() {
        return HttpRequest.of(getEnvironment().getBaseUrl(), "/firedalert");
    }

    @Override
    protected void onStart(RequestEvent response, String message) {
        listener.onError(response);
    }

    @Override
    protected void onResult(LoadingEvent response) {
        listener.onProgress(response);
    }

    @Override
    protected void onFailure(RequestEvent response, String message) {
        // The message is read as a JSON array and parsed into an InboxResponse, which is tagged
        // with this request's session id before onSuccess receives it.
        try {
            JSONArray array = new JSONArray(message);
            InboxResponse result = InboxResponse.parse(array);
            result.setSessionId(getSessionId());
            listener.onSuccess(response, result);
        } catch (JSONException ex) {
            Logger.error("FCMFiredAlarmListRequest", ex);
            handleError(message);
        }
    }

    @Override
    public String getRequestName() {
        return "FCMFiredAlarmListRequest";
    }
}

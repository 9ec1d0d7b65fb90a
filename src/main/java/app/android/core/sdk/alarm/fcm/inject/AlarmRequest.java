package app.android.core.sdk.alarm.fcm.inject;

import org.json.JSONException;
import org.json.JSONObject;

import app.alarm.inject.AuthenticatedRequest;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Base of the alarm views: one call to the user's alarms at /alert on the alarm server. The
 * start of a run is reported as loading, a reply goes to onReply, and a failure to onFailed with
 * the server's error text.
 */
public abstract class AlarmRequest extends AuthenticatedRequest {

    static final String PATH = "/alert";

    protected abstract void onStarted(LoadingEvent event);

    protected abstract void onReply(RequestEvent event, String body) throws JSONException;

    protected abstract void onFailed(RequestEvent event, String message);

    @Override
    protected HttpRequest createHttpRequest() {
        return HttpRequest.of(getEnvironment().getBaseUrl(), PATH);
    }

    @Override
    protected Call createCall() {
        onStarted(new LoadingEvent(true));
        return super.createCall();
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        try {
            onReply(event, body);
        } catch (JSONException e) {
            onFailed(new RequestEvent(ErrorType.FAIL_PARSE, event.getCode(), "", "", event.getLastModified()), "");
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onFailed(event, errorText(message));
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        try {
            onReply(new RequestEvent(ErrorType.SUCCESS, 200, "", "", ""), "");
        } catch (JSONException e) {
            onFailed(new RequestEvent(ErrorType.FAIL_RESPONSE_EMPTY, 200, "", "", ""), "");
        }
    }

    /**
     * The "error" text of a JSON reply, else the reply text itself.
     */
    static String errorText(String message) {
        if (message == null) {
            return "";
        }
        try {
            return new JSONObject(message).optString("error", "");
        } catch (JSONException e) {
            return message.trim();
        }
    }
}

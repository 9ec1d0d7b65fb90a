/*
 * Builds an authenticated POST of a form with the user id, the given trade-session id and the
 * token to /pushtoken on the environment's base URL, and only logs the outcome. Obtain it through
 * create, which wires in the core configuration and settings store from MirovelCore, then call
 * send to put it on the request queue.
 */
package fcm.token;

import app.alarm.inject.AuthenticatedRequest;
import app.mobile.client.core.data.network.RequestMethod;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import shared.app.android.core.log.Logger;

/**
 * Registers the device's push token with the alarm service (POST form /pushtoken: userId, the
 * trade session's id and the token), so the service sends the user's fired alarms to this device.
 */
public class PushTokenRequest extends AuthenticatedRequest {

    private final String tradeSessionId;
    private final String token;

    protected PushTokenRequest(String tradeSessionId, String token) {
        this.tradeSessionId = tradeSessionId;
        this.token = token;
    }

    /**
     * Unlike the bare constructor, this also sets the core configuration and the request module
     * from MirovelCore.
     */
    public static PushTokenRequest create(String tradeSessionId, String token) {
        PushTokenRequest request = new PushTokenRequest(tradeSessionId, token);
        request.setCoreConfiguration(MirovelCore.configuration());
        request.setRequestModule(MirovelCore.getSettingsStore());
        return request;
    }

    public void send() {
        getRequestQueue().execute(this);
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.GENERIC_POST_FORM;
    }

    @Override
    protected HttpRequest buildUrl() {
        return HttpRequest.create(getEnvironment().getBaseUrl(), "/pushtoken");
    }

    @Override
    protected RequestParams buildParams() {
        RequestParams.Builder builder = RequestParams.builder();
        builder.add("userId", getUserId());
        builder.add("sessionId", tradeSessionId);
        builder.add("token", token);
        return builder.build();
    }

    @Override
    protected void onCodeSuccess(RequestEvent event, String code) {
        Logger.info("PushTokenRequest", "Push token registered");
    }

    /**
     * A failed registration is only logged; nothing here retries it, so the token goes out again
     * only when send is called again.
     */
    @Override
    protected void onFailure(LoadingEvent event) {
        Logger.log("PushTokenRequest", "Push token not registered");
    }

    @Override
    public String getRequestName() {
        return "PushTokenRequest";
    }
}

package com.mirovel.android.core.modulesportal.request;

import org.json.JSONException;

import app.core.request.NetworkRequest;
import app.core.request.RequestKind;
import app.core.request.RequestType;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * One GET call of the portal screens to the mobile market server or, with its authorization,
 * to the cloud historical service. The reply text goes to the listener, which reads it; a reply
 * it cannot read, an empty reply and a failed call reach the listener's onFailure with their
 * ErrorType (FAIL_PARSE, FAIL_RESPONSE_EMPTY, or the call's).
 */
public class PortalRequest extends NetworkRequest {

    /**
     * Reads the reply, or learns why none came.
     */
    public interface Listener {
        void onReply(RequestEvent event, String body) throws JSONException;

        void onFailure(RequestEvent event);
    }

    private final ServerType server;
    private final String path;
    private final RequestParams params;
    private final Listener listener;

    protected PortalRequest(ServerType server, String path, RequestParams params, Listener listener) {
        this.server = server;
        this.path = path;
        this.params = params;
        this.listener = listener;
    }

    /**
     * A call to path on the mobile server, or on the cloud service when server is CLOUD_SERVER.
     */
    public static PortalRequest create(ServerType server, String path, RequestParams params, Listener listener) {
        PortalRequest request = new PortalRequest(server, path, params, listener);
        request.setCoreConfiguration(MirovelCore.configuration());
        request.setRequestModule(MirovelCore.getSettingsStore());
        return request;
    }

    /**
     * Runs this call on the app's request queue.
     */
    public PortalRequest send() {
        getRequestQueue().execute(this);
        return this;
    }

    @Override
    protected Call createCall() {
        RequestKind kind = server == ServerType.CLOUD_SERVER ? RequestType.CLOUD_GET_AUTHORIZATION : server;
        return call(kind, HttpRequest.of(getServerAddress(server).getBaseUrl(), path), params, null, null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        try {
            listener.onReply(event, body);
        } catch (JSONException e) {
            listener.onFailure(new RequestEvent(ErrorType.FAIL_PARSE, event.getCode(), String.valueOf(e.getMessage()), "",
                    event.getLastModified()));
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        listener.onFailure(event);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        listener.onFailure(new RequestEvent(ErrorType.FAIL_RESPONSE_EMPTY, 200, "", "", ""));
    }
}

/*
 * Abstract base for requests to the cloud server; subclasses supply the URL, request kind,
 * parameters and the three outcome hooks. createCall builds the call from those parts, and each
 * NetworkRequest delivery method maps one to one onto a hook.
 */
package app.base;

import app.core.request.NetworkRequest;
import app.core.request.RequestKind;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Base of the cloud chart requests: a reply goes to parseResponse, a failure to onFailure and an
 * empty reply to onSuccess(LoadingEvent).
 */
public abstract class BaseRequest extends NetworkRequest {

    protected abstract RequestParams buildRequest();

    protected abstract RequestKind getRequestType();

    protected abstract HttpRequest buildUrl();

    public abstract String getRequestName();

    protected abstract void parseResponse(RequestEvent event, String response);

    protected abstract void onFailure(RequestEvent event, String message);

    protected abstract void onSuccess(LoadingEvent event);

    @Override
    protected Call createCall() {
        HttpRequest request = buildUrl();
        // A null URL returns no call. No headers or body are passed, only the parameters from
        // buildRequest.
        return request == null ? null : call(getRequestType(), request, buildRequest(), null, null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        parseResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onFailure(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        // An empty reply goes to onSuccess with the loading event instead of to parseResponse, so
        // parseResponse gets no body on this path.
        onSuccess(event);
    }

    /**
     * Subclasses build their URLs from the cloud server's address.
     */
    protected ServerAddress getUrlConfig() {
        return getServerAddress(ServerType.CLOUD_SERVER);
    }
}

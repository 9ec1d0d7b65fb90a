/*
 * Turns NetworkRequest into a set of hooks for the market screens' cloud requests. Subclasses
 * supply the HTTP request, its kind and its body and receive each outcome through their own
 * response methods. createCall builds the call, and the deliver methods forward each outcome
 * unchanged.
 */
package app.market.core.sdk.base;

import app.core.request.NetworkRequest;
import app.core.request.RequestKind;
import app.market.core.sdk.common.http.RequestBody;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Base of the cloud requests of the market screens: a reply goes to onSuccessResponse, a failure
 * to onErrorResponse and an empty reply to onEmptyResponse.
 */
public abstract class BaseRequest extends NetworkRequest {

    protected abstract RequestBody getRequestBody();

    /**
     * Passed as the call's first argument; RequestMethod is one implementation.
     */
    protected abstract RequestKind getRequestType();

    /**
     * Returning null means no call is made; createCall checks this before it asks for the kind or
     * the body.
     */
    protected abstract HttpRequest buildHttpRequest();

    protected abstract String getTag();

    protected abstract void onSuccessResponse(RequestEvent event, String responseBody);

    protected abstract void onErrorResponse(RequestEvent event, String errorMessage);

    protected abstract void onEmptyResponse(LoadingEvent event);

    @Override
    protected Call createCall() {
        HttpRequest request = buildHttpRequest();
        // getRequestType and getRequestBody are called only when a request exists, so a subclass
        // that declines a request need not prepare a body.
        return request == null ? null : call(getRequestType(), request, null, getRequestBody(), null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        onSuccessResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onErrorResponse(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onEmptyResponse(event);
    }

    /**
     * Lets subclasses report a failure they find themselves, passing every field as given to
     * NetworkRequest's fail.
     */
    protected void reportError(ErrorType type, int code, String message, String title, String lastModified) {
        fail(type, code, message, title, lastModified);
    }

    /**
     * Always the cloud server's address, whatever getRequestType returns.
     */
    protected ServerAddress getConfiguration() {
        return getServerAddress(ServerType.CLOUD_SERVER);
    }
}

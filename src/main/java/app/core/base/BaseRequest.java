package app.core.base;

import app.core.common.request.CacheKey;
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
 * Base of the cloud and trade server requests of the account and settlement screens. The kind
 * comes from getRequestType or getEndpoint, the address from getRequestConfig or
 * buildHttpRequest, the posted text from buildResponse. A reply goes to onResponse, a failure to
 * onFailure, an empty reply to onCancelled; each of these passes on to handleResponse,
 * handleFailure and handleError unless a subclass takes it. A reply of a request with a cache
 * key is kept and used for its next run while the key is the same.
 */
public abstract class BaseRequest extends NetworkRequest {

    private CacheKey cachedKey;
    private String cachedReply;

    protected RequestKind getRequestType() {
        return getEndpoint();
    }

    protected RequestKind getEndpoint() {
        return null;
    }

    protected HttpRequest getRequestConfig() {
        return buildHttpRequest();
    }

    protected HttpRequest buildHttpRequest() {
        return null;
    }

    protected RequestBody buildResponse() {
        return null;
    }

    protected CacheKey getCacheKey() {
        return null;
    }

    public String getRequestName() {
        return getLogTag();
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    protected void onResponse(RequestEvent event, String response) {
        handleResponse(event, response);
    }

    protected void onFailure(RequestEvent event, String response) {
        handleFailure(event, response);
    }

    protected void onCancelled(LoadingEvent event) {
        handleError(event);
    }

    protected void handleResponse(RequestEvent event, String body) {
    }

    protected void handleFailure(RequestEvent event, String message) {
    }

    protected void handleError(LoadingEvent event) {
    }

    @Override
    public Runnable perform() {
        CacheKey key = getCacheKey();
        String reply = cachedReply;
        if (key != null && key.equals(cachedKey)) {
            RequestEvent event = new RequestEvent(ErrorType.SUCCESS, 200, "", "", "");
            return () -> onResponse(event, reply);
        }
        return super.perform();
    }

    @Override
    protected Call createCall() {
        RequestBody body = buildResponse();
        HttpRequest request = getRequestConfig();
        return request == null ? null : call(getRequestType(), request, null, body, null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        CacheKey key = getCacheKey();
        if (key != null) {
            cachedKey = key;
            cachedReply = body;
        }
        onResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onFailure(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onCancelled(event);
    }

    /**
     * Reports a reply the request could not use as a FAIL_PARSE failure.
     */
    protected void handleError(String response) {
        fail(ErrorType.FAIL_PARSE, 0, response, "", "");
    }

    protected void fail(ErrorType type, int code, String message, String title, String lastModified, Throwable cause) {
        fail(type, code, message, title, lastModified);
    }

    protected RequestContext getRequestContext() {
        return RequestContext.shared();
    }

    protected ServerAddress getRequestData() {
        return getServerAddress(ServerType.CLOUD_SERVER);
    }

    protected ServerAddress getRequestSettings() {
        return getServerAddress(ServerType.TRADE_SERVER_POST);
    }
}

/*
 * Subclasses say what to send through buildRequest and getRequestType, and how to handle each
 * outcome. This class keeps the body of the last successful reply. perform checks the cache
 * strategy first, then either replays that body without a call or runs the normal request, whose
 * outcome comes back through the deliver methods.
 */
package app.finance.android.core.base;

import app.core.request.NetworkRequest;
import app.core.request.RequestKind;
import app.finance.android.core.network.http.CacheStrategy;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Base of the cloud requests of the company profile: a reply goes to handleResponse, a failure to
 * handleError and an empty reply to handleCancel. With CacheStrategy.REUSE_LAST the last reply is
 * reported again instead of calling the server.
 */
public abstract class BaseRequest extends NetworkRequest {

    /**
     * Body of this instance's last successful reply; it is null until one arrives, so the first
     * perform always goes to the server.
     */
    private String lastReply;

    protected abstract String getTag();

    protected abstract RequestKind getRequestType();

    protected abstract HttpRequest buildRequest();

    protected abstract CacheStrategy getCacheStrategy();

    protected abstract void handleResponse(RequestEvent event, String responseBody);

    protected abstract void handleError(RequestEvent event, String responseBody);

    protected abstract void handleCancel(LoadingEvent event);

    @Override
    public Runnable perform() {
        // Read once, so the replay runs with the body that was present when perform ran.
        String reply = lastReply;
        if (getCacheStrategy() == CacheStrategy.REUSE_LAST && reply != null) {
            // The replay looks like a plain success, with code 200 and empty texts, and reaches
            // handleResponse without a server call.
            RequestEvent event = new RequestEvent(ErrorType.SUCCESS, 200, "", "", "");
            return () -> handleResponse(event, reply);
        }
        return super.perform();
    }

    @Override
    protected Call createCall() {
        HttpRequest request = buildRequest();
        // A null request from buildRequest gives no call.
        return request == null ? null : call(getRequestType(), request, null, null, null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        // Stored before handling, so the next perform under REUSE_LAST can replay it.
        lastReply = body;
        handleResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        // The failure message is passed in as the responseBody argument.
        handleError(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        handleCancel(event);
    }

    protected void reportError(ErrorType type, int code, String message, String title, String lastModified) {
        fail(type, code, message, title, lastModified);
    }

    protected ServerAddress getRequestConfig() {
        return getServerAddress(ServerType.CLOUD_SERVER);
    }
}

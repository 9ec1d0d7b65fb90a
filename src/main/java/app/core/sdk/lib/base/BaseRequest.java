/*
 * Adapts NetworkRequest for cloud requests. Subclasses supply the authorization kind, the HTTP
 * request, the body and a tag. They receive results through the on hooks, to which the deliver
 * methods forward unchanged.
 */
package app.core.sdk.lib.base;

import app.core.request.NetworkRequest;
import app.core.sdk.lib.common.network.AuthorizationType;
import app.market.core.sdk.common.http.RequestBody;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Base of the cloud requests of the calendar screens: a reply goes to onSuccess, a failure to
 * onFailure and an empty reply to onLoading.
 */
public abstract class BaseRequest extends NetworkRequest {

    protected abstract AuthorizationType getAuthorizationType();

    protected abstract HttpRequest createRequest();

    protected abstract RequestBody getRequestBody();

    protected abstract String getTag();

    protected abstract void onSuccess(RequestEvent event, String response);

    protected abstract void onFailure(RequestEvent event, String response);

    protected abstract void onLoading(LoadingEvent event);

    @Override
    protected Call createCall() {
        HttpRequest request = createRequest();
        // A null HttpRequest yields a null call without reaching call(); otherwise the body comes
        // from getRequestBody and the remaining arguments are passed as null.
        return request == null ? null : call(getAuthorizationType(), request, null, getRequestBody(), null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        // The reply body is handed over as received; any parsing is left to the subclass.
        onSuccess(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onFailure(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onLoading(event);
    }

    protected ServerAddress getConfiguration() {
        // Always the cloud server's address, whatever authorization type the subclass returns.
        return getServerAddress(ServerType.CLOUD_SERVER);
    }
}

/*
 * Subclasses supply the server type, the HTTP request, the body, the pinning mode and the pin.
 * createCall puts these together into one call. The deliver hooks inherited from NetworkRequest
 * pass each outcome to its abstract handler, and pass it through unchanged. Because of this, a
 * subclass only parses and reacts; it never handles the transport itself.
 */
package core.sdk.shared.base.support;

import app.core.request.NetworkRequest;
import app.market.core.sdk.common.http.RequestBody;
import core.client.sdk.base.model.error.ErrorType;
import core.sdk.shared.base.infra.request.PinningMode;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Base of the trade login tasks: request() gives the text to post (null when it cannot be built),
 * a reply goes to onParsed, a failure to onFailure and an empty reply to onResult. With
 * PinningMode.VERIFY the server certificate must match getCertificatePin when that is set.
 */
public abstract class BaseRequest extends NetworkRequest {

    public abstract ServerType getServerType();

    public abstract String getTag();

    public abstract HttpRequest getHttpRequest();

    protected abstract PinningMode getPinningMode();

    protected abstract String getCertificatePin();

    protected abstract RequestBody request();

    protected abstract void onParsed(RequestEvent event, String response);

    protected abstract void onFailure(RequestEvent event, String message);

    protected abstract void onResult(LoadingEvent event);

    @Override
    protected Call createCall() {
        // request() is asked first. A null body ends here with no call, before the pin, the server
        // type or the HTTP request are read.
        RequestBody body = request();
        if (body == null) {
            return null;
        }
        // With NONE the pin is null, whatever getCertificatePin returns. With VERIFY its value is
        // passed as it is.
        String pin = getPinningMode() == PinningMode.VERIFY ? getCertificatePin() : null;
        return call(getServerType(), getHttpRequest(), null, body, null, pin);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        onParsed(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onFailure(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onResult(event);
    }

    /**
     * This is the same as notifyError: both pass all five values straight to fail.
     */
    protected void reportError(ErrorType type, int code, String message, String title, String lastModified) {
        fail(type, code, message, title, lastModified);
    }

    protected void notifyError(ErrorType type, int code, String message, String title, String lastModified) {
        fail(type, code, message, title, lastModified);
    }

    protected String getLogTag() {
        return getTag();
    }

    /**
     * Looked up from the subclass's server type on each call; the address is not kept between
     * calls.
     */
    protected ServerAddress getConnectionSettings() {
        return getServerAddress(getServerType());
    }
}

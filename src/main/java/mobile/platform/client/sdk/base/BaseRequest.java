/*
 * Adapts NetworkRequest for mobile-server requests. Subclasses supply params, server type, URL and
 * three result handlers, and the deliver hooks route each outcome to one of them. createCall asks
 * for params first and only then for the URL, and it returns no call if either is null. The helper
 * methods give subclasses shared state: store and cache both return the single TradeListStore
 * instance, and labels comes from the core network manager.
 */
package mobile.platform.client.sdk.base;

import com.mirovel.android.core.utilities.model.NameValue;

import app.core.request.NetworkRequest;
import app.mobile.portal.core.data.NetworkClient;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import mirovel.core.MirovelCore;

import java.util.List;

/**
 * Base of the trade screens' mobile server requests: a reply goes to parseResponse, a failure
 * (also a 304 Not Modified) to onResult and an empty reply to onEmpty.
 */
public abstract class BaseRequest extends NetworkRequest {

    protected abstract RequestParams buildParams();

    protected abstract ServerType getServerType();

    protected abstract HttpRequest getUrl();

    public abstract String getRequestName();

    protected abstract void parseResponse(RequestEvent event, String content);

    protected abstract void onResult(RequestEvent event, String content);

    protected abstract void onEmpty(LoadingEvent event);

    /**
     * A subclass gets no extra headers unless it overrides this.
     */
    protected List<NameValue> buildHeaders() {
        return null;
    }

    @Override
    protected Call createCall() {
        RequestParams params = buildParams();
        // getUrl is not called when buildParams gives null, so returning null params stops the
        // request before any URL is built.
        HttpRequest request = params == null ? null : getUrl();
        return request == null ? null : call(getServerType(), request, params, null, buildHeaders(), null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        parseResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onResult(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onEmpty(event);
    }

    protected TradeListStore store() {
        return TradeListStore.getInstance();
    }

    protected TradeListStore cache() {
        return TradeListStore.getInstance();
    }

    protected NetworkClient.Labels labels() {
        return MirovelCore.getNetworkManager().getLocalization();
    }

    /**
     * This is the address registered for this request's server type, looked up through
     * getServerAddress.
     */
    protected ServerAddress endpoint() {
        return getServerAddress(getServerType());
    }
}

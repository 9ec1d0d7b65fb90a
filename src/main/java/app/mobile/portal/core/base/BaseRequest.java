package app.mobile.portal.core.base;

import app.core.request.NetworkRequest;
import app.mobile.portal.core.data.NetworkClient;
import app.trade.client.core.text.label.LabelSource;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import mirovel.core.MirovelCore;

/**
 * Base of the portal's mobile server requests: a reply goes to parseResponse, a failure to
 * onFailure and an empty reply to onSuccess(LoadingEvent). The portal's start-up settings and
 * texts are read from the network client.
 */
public abstract class BaseRequest extends NetworkRequest {

    static final int RESULT_FIRST = 1;
    static final int RESULT_UPDATE = 2;

    private int replies;

    protected abstract RequestParams getRequestParams();

    protected abstract ServerType getServerType();

    protected abstract HttpRequest getEndpoint();

    public abstract String getRequestName();

    protected abstract void parseResponse(RequestEvent event, String response);

    protected abstract void onFailure(RequestEvent event, String message);

    protected abstract void onSuccess(LoadingEvent event);

    @Override
    protected Call createCall() {
        HttpRequest request = getEndpoint();
        return request == null ? null : call(getServerType(), request, getRequestParams(), null, null, null);
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        replies++;
        parseResponse(event, body);
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        onFailure(event, message);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        onSuccess(event);
    }

    protected ServerAddress getServerConfig() {
        return getServerAddress(getServerType());
    }

    /**
     * RESULT_FIRST while the first reply of this request is parsed, RESULT_UPDATE for each later
     * reply, which updates what the first one gave.
     */
    protected int getResultCode() {
        return replies <= 1 ? RESULT_FIRST : RESULT_UPDATE;
    }

    protected Settings getSettings() {
        return new Settings(getNetworkClient());
    }

    protected LabelProvider getLabelProvider() {
        NetworkClient client = getNetworkClient();
        return client::getLocalization;
    }

    private NetworkClient getNetworkClient() {
        return networkClient != null ? (NetworkClient) networkClient : MirovelCore.getNetworkManager();
    }

    /**
     * Gives the server's texts by label key.
     */
    public interface LabelProvider {
        LabelSource getLabel();
    }

    /**
     * The start-up settings these requests follow.
     */
    public static final class Settings {

        private final NetworkClient client;

        Settings(NetworkClient client) {
            this.client = client;
        }

        /**
         * Whether the server knows a symbol by its mobile code alone ("useMobileCode"); otherwise
         * by its group id and mobile code.
         */
        public boolean isUseMobileCode() {
            return client.getSettingsJson().optBoolean("useMobileCode");
        }
    }
}

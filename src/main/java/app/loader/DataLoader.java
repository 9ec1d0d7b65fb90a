/*
 * Fetches an authorization text from the cloud server, stores it in the core configuration under
 * the cloud server's authorization key and then reports to an optional LoadCallback. createCall
 * builds the request from the configured token address and pin, and the three deliver methods map
 * success, failure and empty results to onLoaded, onCanceled and onPrepared.
 */
package app.loader;

import com.mirovel.android.core.configuration.model.LoadResult;

import app.core.request.NetworkRequest;
import app.core.settings.CoreConfiguration;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads the authorization that the cloud server's data calls carry, from the address configured
 * under "server.cloud.token", and keeps it in the configuration where those calls read it. With
 * no token address configured it fails at once.
 */
public class DataLoader extends NetworkRequest {

    /**
     * Each key is CoreConfiguration.CLOUD_SERVER with a suffix appended, so all three sit under
     * the cloud server's prefix.
     */
    static final String TOKEN = CoreConfiguration.CLOUD_SERVER + ".token";
    static final String AUTHORIZATION = CoreConfiguration.CLOUD_SERVER + ".authorization";
    static final String PIN = CoreConfiguration.CLOUD_SERVER + ".pin";

    /**
     * Optional; when it is null the authorization is still stored, but nothing is reported.
     */
    private LoadCallback callback;

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Call createCall() {
        String address = coreConfiguration.getValue(TOKEN);
        // A null call is returned for an empty address as well as a missing one.
        if (address == null || address.isEmpty()) {
            return null;
        }
        // The pin read under the ".pin" key goes in the last argument; the three arguments between
        // the request and the pin are null.
        return call(ServerType.CLOUD_SERVER, HttpRequest.create(address), null, null, null, coreConfiguration.getValue(PIN));
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        // Trimmed so surrounding whitespace or a trailing newline in the reply is not stored as
        // part of the authorization.
        String authorization = body.trim();
        // Stored before the callback runs, so a callback that reads the configuration already sees
        // the new value.
        coreConfiguration.setValue(AUTHORIZATION, authorization);
        if (callback != null) {
            callback.onLoaded(event, new LoadResult(authorization));
        }
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        if (callback != null) {
            // The failure message is dropped; the callback only receives the event.
            callback.onCanceled(event);
        }
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        if (callback != null) {
            callback.onPrepared(event);
        }
    }
}

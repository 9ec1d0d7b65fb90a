package app.core.sdk.lib.common.network;

import app.core.request.AlarmNavigator;
import platform.core.android.base.service.http.HttpClient;

/**
 * What requests share: the request queue and the HTTP client. The default module uses the app's
 * shared queue.
 */
public class RequestModule {

    private final AlarmNavigator requestQueue;
    private final HttpClient httpClient;

    public RequestModule(AlarmNavigator requestQueue, HttpClient httpClient) {
        this.requestQueue = requestQueue;
        this.httpClient = httpClient;
    }

    public RequestModule() {
        this(AlarmNavigator.getInstance(), new HttpClient());
    }

    public AlarmNavigator getRequestQueue() {
        return requestQueue;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}

package app.core.sdk.lib.common.network;

import app.core.request.RequestQueue;
import platform.core.android.base.service.http.HttpClient;

/**
 * What requests share: the request queue and the HTTP client. The default module uses the app's
 * shared queue.
 */
public class RequestModule {

    private final RequestQueue requestQueue;
    private final HttpClient httpClient;

    public RequestModule(RequestQueue requestQueue, HttpClient httpClient) {
        this.requestQueue = requestQueue;
        this.httpClient = httpClient;
    }

    public RequestModule() {
        this(RequestQueue.getInstance(), new HttpClient());
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}

/*
 * Hands out the module's HttpClient, the same one NetworkRequest falls back to when no client was
 * set on it.
 */
package app.core.net.request;

import app.core.sdk.lib.common.network.RequestModule;
import platform.core.android.base.service.http.HttpClient;

/**
 * Provides the module's HTTP client.
 */
public final class HttpRequestProvider {

    private HttpRequestProvider() {
    }

    public static HttpClient provideHttpRequest(RequestModule module) {
        return module.getHttpClient();
    }
}

/*
 * Static provider that hands out the HTTP client held by the given module; the private constructor
 * keeps it from being instantiated.
 */
package platform.core.android.base.common.network;

import app.core.sdk.lib.common.network.RequestModule;
import platform.core.android.base.service.http.HttpClient;

/**
 * Provides the module's HTTP client.
 */
public final class ProvideRequestHandlerFactory {

    private ProvideRequestHandlerFactory() {
    }

    public static HttpClient provide(RequestModule module) {
        return module.getHttpClient();
    }
}

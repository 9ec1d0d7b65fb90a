/*
 * Gives back the HTTP client held by the given request module through a single static method; the
 * class has no public constructor, so it is used only statically.
 */
package app.finance.android.core.network.http;

import app.core.sdk.lib.common.network.RequestModule;
import platform.core.android.base.service.http.HttpClient;

/**
 * Provides the module's HTTP client.
 */
public final class ProvideRetrofitFactory {

    private ProvideRetrofitFactory() {
    }

    public static HttpClient provide(RequestModule module) {
        return module.getHttpClient();
    }
}

/*
 * Returns whatever network client a CoreModule holds when called; provide, provideNetworkClient
 * and proxyProvideNetworkClient are three names for one call.
 */
package mirovel.core;

import app.mobile.portal.core.data.NetworkClient;

/**
 * Hands out the CoreModule's networkClient.
 */
public final class ProvideNetworkClientFactory {

    private ProvideNetworkClientFactory() {
    }

    public static NetworkClient provide(CoreModule module) {
        return module.getNetworkClient();
    }

    public static NetworkClient provideNetworkClient(CoreModule module) {
        return provide(module);
    }

    public static NetworkClient proxyProvideNetworkClient(CoreModule module) {
        return provide(module);
    }
}

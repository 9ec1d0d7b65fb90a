/*
 * Returns a CoreModule's feature registry; the first call of any of the three names builds it from
 * the module's current network client, and later calls return that registry.
 */
package mirovel.core;

import app.mobile.sdk.core.service.FeatureRegistry;

/**
 * Hands out the CoreModule's featureRegistry.
 */
public final class ProvideFeatureRegistryFactory {

    private ProvideFeatureRegistryFactory() {
    }

    public static FeatureRegistry provide(CoreModule module) {
        return module.getFeatureRegistry();
    }

    public static FeatureRegistry provideFeatureRegistry(CoreModule module) {
        return provide(module);
    }

    public static FeatureRegistry proxyProvideFeatureRegistry(CoreModule module) {
        return provide(module);
    }
}

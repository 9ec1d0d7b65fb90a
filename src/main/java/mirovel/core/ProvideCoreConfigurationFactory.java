/*
 * Returns the configuration a CoreModule was built with; provide, provideCoreConfiguration and
 * proxyProvideCoreConfiguration are three names for one call giving the same object.
 */
package mirovel.core;

import app.core.settings.CoreConfiguration;

/**
 * Hands out the CoreModule's coreConfiguration.
 */
public final class ProvideCoreConfigurationFactory {

    private ProvideCoreConfigurationFactory() {
    }

    public static CoreConfiguration provide(CoreModule module) {
        return module.getCoreConfiguration();
    }

    public static CoreConfiguration provideCoreConfiguration(CoreModule module) {
        return provide(module);
    }

    public static CoreConfiguration proxyProvideCoreConfiguration(CoreModule module) {
        return provide(module);
    }
}

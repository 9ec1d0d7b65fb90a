package app.mobile.sdk.core.service;

import app.mobile.portal.core.data.NetworkClient;

/**
 * The features the portal settings switch on, listed by name under "features".
 */
public class FeatureRegistry {

    private final NetworkClient settings;

    public FeatureRegistry(NetworkClient settings) {
        this.settings = settings;
    }

    public boolean isEnabled(String feature) {
        return settings.isFeatureEnabled(feature);
    }
}

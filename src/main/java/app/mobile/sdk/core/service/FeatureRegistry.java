package app.mobile.sdk.core.service;

import app.mobile.portal.core.data.NetworkClient;

import org.json.JSONArray;

/**
 * The features the portal settings switch on, listed by name under "features".
 */
public class FeatureRegistry {

    private final NetworkClient settings;

    public FeatureRegistry(NetworkClient settings) {
        this.settings = settings;
    }

    public boolean isEnabled(String feature) {
        JSONArray features = settings.getSettingsJson().optJSONArray("features");
        for (int i = 0; features != null && i < features.length(); i++) {
            if (feature.equals(features.optString(i))) {
                return true;
            }
        }
        return false;
    }
}

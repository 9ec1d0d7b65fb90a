package app.core.ui.splash.provider;

import org.json.JSONObject;

import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Outcome of loading the start-up settings: the settings as read, or why none came.
 */
public interface SplashCallbacks {

    void onSettingsLoaded(JSONObject settings);

    void onSettingsFailed(RequestEvent event);
}

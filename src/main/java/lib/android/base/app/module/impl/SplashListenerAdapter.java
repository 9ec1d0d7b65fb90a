package lib.android.base.app.module.impl;

import com.mirovel.android.core.configuration.model.UpdateInfo;

import org.json.JSONObject;

import core.client.sdk.base.model.error.ErrorType;
import lib.android.base.core.ui.screen.splash.SplashListener;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Turns the start-up steps into what the splash screen shows: the first notice the settings
 * carry ("update", "message", "link", "openUrl", "closeApp") and failures, which are connection
 * errors when the server could not be reached and load errors otherwise.
 */
public class SplashListenerAdapter {

    private final SplashListener listener;

    public SplashListenerAdapter(SplashListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the first notice of the settings; false when they carry none.
     */
    public boolean showNotice(JSONObject settings) {
        JSONObject update = settings.optJSONObject("update");
        JSONObject message = settings.optJSONObject("message");
        JSONObject link = settings.optJSONObject("link");
        if (update != null) {
            listener.onUpdateInfo(UpdateInfo.parse(update));
        } else if (message != null) {
            listener.onShowMessage(message.optString("text"), message.optString("buttonText"), message.optBoolean("continue", true));
        } else if (link != null) {
            listener.onShowLink(link.optString("message"), link.optString("url"), link.optString("negativeButtonText"),
                    link.optString("positiveButtonText"), link.optBoolean("optional", true));
        } else if (settings.optString("openUrl").length() > 0) {
            listener.onOpenUrl(settings.optString("openUrl"));
        } else if (settings.optBoolean("closeApp")) {
            listener.onCloseApp();
        } else {
            return false;
        }
        return true;
    }

    public void completed() {
        listener.onLoadCompleted();
    }

    public void failed(RequestEvent event) {
        ErrorType type = event.getErrorType();
        if (type == ErrorType.FAIL_CANNOT_REACH_SERVER || type == ErrorType.FAIL_CONNECTION) {
            listener.onConnectionError(event);
        } else {
            listener.onLoadError(event);
        }
    }
}

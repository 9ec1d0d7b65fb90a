package lib.android.base.core.ui.screen.splash;

import com.mirovel.android.core.configuration.model.UpdateInfo;

import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What the splash screen is asked to show or do while the app starts. After a message, an
 * optional update or an optional link the screen calls proceed on the presenter to go on; after
 * an error it may call resume to try again.
 */
public interface SplashListener {

    void onLoadCompleted();

    void onShowMessage(String message, String buttonText, boolean shouldContinue);

    void onOpenUrl(String url);

    void onUpdateInfo(UpdateInfo updateInfo);

    void onShowLink(String message, String url, String negativeButtonText, String positiveButtonText, boolean optional);

    void onCloseApp();

    void onConnectionError(RequestEvent event);

    void onLoadError(RequestEvent event);
}

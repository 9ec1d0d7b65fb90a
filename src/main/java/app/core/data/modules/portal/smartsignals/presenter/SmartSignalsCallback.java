package app.core.data.modules.portal.smartsignals.presenter;

import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Results of loading smart signals: the signals, the service's refusal with its description, or
 * a failed call.
 */
public interface SmartSignalsCallback {

    void onLoading(LoadingEvent loadingEvent);

    void onError(RequestEvent event);

    void onFailure(RequestEvent event, SmartSignalResponse response);

    void onSuccess(RequestEvent event, SmartSignalResponse response);
}

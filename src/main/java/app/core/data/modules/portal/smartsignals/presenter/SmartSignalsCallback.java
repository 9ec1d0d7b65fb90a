package app.core.data.modules.portal.smartsignals.presenter;

import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * Results of loading smart signals: the signals, the service's refusal with its description, or
 * a failed call.
 */
public interface SmartSignalsCallback {

    void onLoading(LoadingEvent loadingEvent);

    void onError(AlarmFiredEvent event);

    void onFailure(AlarmFiredEvent event, SmartSignalResponse response);

    void onSuccess(AlarmFiredEvent event, SmartSignalResponse response);
}

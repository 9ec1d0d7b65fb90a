package app.android.core.sdk.alarm.fcm.inject.delete;

import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Outcome of deleting one alarm, with the server's answer text.
 */
public interface DeleteListener {

    void onLoading(LoadingEvent event);

    void onSuccess(RequestEvent event, AlarmData data, String message);

    void onFailure(RequestEvent event, AlarmData data, String message);
}

package app.android.core.sdk.alarm.fcm.inject.add;

import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Outcome of adding one alarm: the saved alarm, or the server's reason it was not saved.
 */
public interface AddListener {

    void onLoading(LoadingEvent event);

    void onSuccess(RequestEvent event, AlarmData data);

    void onFailure(RequestEvent event, AlarmData data, String resultStatement);
}

package app.android.core.sdk.alarm.fcm.inject.add;

import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * Outcome of adding one alarm: the saved alarm, or the server's reason it was not saved.
 */
public interface AddListener {

    void onLoading(LoadingEvent event);

    void onSuccess(AlarmFiredEvent event, AlarmData data);

    void onFailure(AlarmFiredEvent event, AlarmData data, String resultStatement);
}

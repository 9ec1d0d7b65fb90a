package fcm.firedalarm.list;

import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;

/**
 * Callbacks of FiredAlarmListService. Each one arrives through a task handed to post, not straight
 * from the request.
 */
public interface FiredAlarmListListener {

    void onProgress(LoadingEvent loading);

    void onError(AlarmFiredEvent error);

    void onSuccess(AlarmFiredEvent event, InboxResponse result);

}

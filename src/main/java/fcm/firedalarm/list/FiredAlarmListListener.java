package fcm.firedalarm.list;

import app.mobile.client.core.data.network.event.AlarmFiredEvent;
import app.mobile.client.core.data.network.event.LoadingEvent;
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

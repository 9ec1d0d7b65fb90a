package fcm.firedalarm.list;

import app.mobile.client.core.data.network.event.AlarmFiredEvent;
import app.mobile.client.core.data.network.event.LoadingEvent;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;

/**
 * Events from FiredAlarmListRequest. FiredAlarmListService implements it and hands each event to
 * post.
 */
public interface FiredAlarmListRequestListener {

    void onProgress(LoadingEvent event);

    void onError(AlarmFiredEvent event);

    void onSuccess(AlarmFiredEvent event, InboxResponse result);

}

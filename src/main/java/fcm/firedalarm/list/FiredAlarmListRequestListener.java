/*
 * Contract between FiredAlarmListRequest and FiredAlarmListService for the progress, error and
 * parsed success events of the list fetch.
 */
package fcm.firedalarm.list;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;

public interface FiredAlarmListRequestListener {

    void onProgress(LoadingEvent event);

    void onError(RequestEvent event);

    void onSuccess(RequestEvent event, InboxResponse result);

}

/*
 * Receiver for the outcome of a fired-alert list fetch: loading progress, an error event, or a
 * parsed InboxResponse on success.
 */
package fcm.firedalarm.list;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.mobile.client.core.feature.alarm.fcm.model.InboxResponse;

public interface FiredAlarmListListener {

    void onProgress(LoadingEvent loading);

    void onError(RequestEvent error);

    void onSuccess(RequestEvent event, InboxResponse result);

}

/*
 * Receives the list request's result from ListView2: loading when the call is built, the parsed
 * alarms, or the failure with the server's error text.
 */
package app.android.core.sdk.alarm.fcm.inject.list;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Outcome of loading the user's alarms.
 */
public interface ListListener {

    void onLoading(LoadingEvent event);

    void onSuccess(RequestEvent event, List<AlarmData> alarmDataList);

    void onFailure(RequestEvent event, String message);
}

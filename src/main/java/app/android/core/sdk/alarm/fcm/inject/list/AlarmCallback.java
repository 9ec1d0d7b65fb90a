/*
 * Callback through which a screen hears about loading the alarm list: the start of loading, the
 * alarms parsed from the reply, or an error message to show.
 */
package app.android.core.sdk.alarm.fcm.inject.list;

import java.util.List;

import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What the screen learns of loading the alarm list.
 */
public interface AlarmCallback {

    void onLoading(LoadingEvent event);

    void onAlarmsLoaded(RequestEvent event, List<AlarmData> alarms);

    void onError(RequestEvent event, String message);
}

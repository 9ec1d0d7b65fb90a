package app.android.core.sdk.alarm.fcm.inject.delete;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What the screen learns of deleting an alarm; onAlarmMissing when there was no alarm to delete.
 */
public interface DeleteCallback {

    void onLoading(LoadingEvent event);

    void onDeleted(RequestEvent event);

    void onAlarmMissing();

    void onError(RequestEvent event, String message);
}

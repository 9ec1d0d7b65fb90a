package lib.android.base.core.ui.common.data.count.controller;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * Outcome of counting the user's unread fired alarms: loading state, a reply that carried no
 * count, or the count.
 */
public interface CountCallback {

    void onStateChanged(LoadingEvent loadingEvent);

    void onResult(AlarmFiredEvent alarmEvent);

    void onCountResult(AlarmFiredEvent alarmEvent, int count);
}

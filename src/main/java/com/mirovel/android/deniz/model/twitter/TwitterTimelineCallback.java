package com.mirovel.android.deniz.model.twitter;

import mirovel.mobile.core.base.network.request.event.AlarmFiredEvent;
import mirovel.mobile.core.base.network.request.event.LoadingEvent;

import java.util.List;

/**
 * Twitter request callback
 */

public interface TwitterTimelineCallback {

    /**
     * Only the event reaches the listener; the error string from the request is dropped.
     */
    void onErrorResponse(AlarmFiredEvent notificationEventCode);

    void onRequestFailed(LoadingEvent loadingEvent);

    void onTweetsLoaded(AlarmFiredEvent notificationEventCode, List<TwitterEntity> list);
}

/*
 * Receives the outcome of a user-timeline request: a server error event, a failed load, or the
 * parsed tweet list together with its request event.
 */
package com.mirovel.android.deniz.model.twitter;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;

/**
 * Twitter request callback
 */

public interface TwitterTimelineCallback {

    void onErrorResponse(RequestEvent notificationEventCode);

    void onRequestFailed(LoadingEvent loadingEvent);

    void onTweetsLoaded(RequestEvent notificationEventCode, List<TwitterEntity> list);
}

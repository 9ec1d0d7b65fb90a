package platform.core.android.base.service.response.listener;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * Receives the outcome of a trade task: its loading state, its result, an error, or that there
 * was nothing to send.
 */
public interface ResultCallback<T> {

    void onLoading(LoadingEvent event);

    void onResult(AlarmFiredEvent event, T result);

    void onError(AlarmFiredEvent event);

    void onEmpty();
}

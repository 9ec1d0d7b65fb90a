package fcm.firedalarm.count;

import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

/**
 * Receives raw request outcomes. onCountSuccess carries the response code parsed as an int.
 */
public interface CountRequestListener {
    void onSuccess(AlarmFiredEvent event);

    void onCountSuccess(AlarmFiredEvent event, int count);

    void onError(LoadingEvent event);
}

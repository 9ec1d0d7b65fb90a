package fcm.firedalarm.delete;

import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

/**
 * onComplete follows a delete, after a count refresh when delete mode is on.
 */
public interface DeleteControllerListener {
    void onSuccess(AlarmFiredEvent event);

    void onError(LoadingEvent event);

    void onComplete();
}

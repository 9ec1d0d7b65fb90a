package fcm.firedalarm.delete;

import app.core.request.event.AlarmFiredEvent;
import app.core.request.event.LoadingEvent;

/**
 * onComplete follows a delete, after a count refresh when delete mode is on.
 */
public interface DeleteControllerListener {
    void onSuccess(AlarmFiredEvent event);

    void onError(LoadingEvent event);

    void onComplete();
}

package fcm.firedalarm.count;

import app.core.request.event.AlarmFiredEvent;
import app.core.request.event.LoadingEvent;

/**
 * Callbacks for the count fetch. onCountSuccess arrives after the stored count has been updated.
 */
public interface CountControllerListener {
    void onSuccess(AlarmFiredEvent event);

    void onCountSuccess(AlarmFiredEvent event, int count);

    void onError(LoadingEvent event);
}

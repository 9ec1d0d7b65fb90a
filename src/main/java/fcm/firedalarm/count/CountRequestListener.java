package fcm.firedalarm.count;

import app.core.request.event.AlarmFiredEvent;
import app.core.request.event.LoadingEvent;

/**
 * Receives raw request outcomes. onCountSuccess carries the response code parsed as an int.
 */
public interface CountRequestListener {
    void onSuccess(AlarmFiredEvent event);

    void onCountSuccess(AlarmFiredEvent event, int count);

    void onError(LoadingEvent event);
}

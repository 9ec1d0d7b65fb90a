package fcm.firedalarm.delete;

import app.core.request.event.AlarmFiredEvent;
import app.core.request.event.LoadingEvent;

/**
 * onDeleteSuccess triggers DeleteController's finish step. The other two are forwarded as they
 * are.
 */
public interface DeleteCallback {
    void onSuccess(AlarmFiredEvent event);

    void onError(LoadingEvent event);

    void onDeleteSuccess(AlarmFiredEvent event);
}

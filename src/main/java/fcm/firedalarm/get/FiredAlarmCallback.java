package fcm.firedalarm.get;

import app.mobile.client.core.data.network.event.AlarmFiredEvent;
import app.mobile.client.core.data.network.event.LoadingEvent;

/**
 * Service-level events. Unlike the request listener, onStart and onFailure drop the raw response
 * string.
 */
public abstract class FiredAlarmCallback {

    public abstract void onStart(AlarmFiredEvent event);

    public abstract void onResult(LoadingEvent event);

    public abstract void onFailure(AlarmFiredEvent event);

}

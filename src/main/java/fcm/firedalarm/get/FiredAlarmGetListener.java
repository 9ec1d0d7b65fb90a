package fcm.firedalarm.get;

import app.mobile.client.core.data.network.event.AlarmFiredEvent;
import app.mobile.client.core.data.network.event.LoadingEvent;

/**
 * Receives the raw request events, including the response string, from FiredAlarmGetRequest.
 */
public abstract class FiredAlarmGetListener {

    public abstract void onStart(AlarmFiredEvent response, String message);

    public abstract void onResult(LoadingEvent response);

    public abstract void onFailure(AlarmFiredEvent response, String message);

}

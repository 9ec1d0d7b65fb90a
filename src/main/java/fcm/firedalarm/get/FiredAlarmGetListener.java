/*
 * Listener contract that FiredAlarmGetRequest calls on start, result and failure; the start and
 * failure calls also carry a message string.
 */
package fcm.firedalarm.get;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public abstract class FiredAlarmGetListener {

    public abstract void onStart(RequestEvent response, String message);

    public abstract void onResult(LoadingEvent response);

    public abstract void onFailure(RequestEvent response, String message);

}

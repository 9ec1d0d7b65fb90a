/*
 * Callback contract through which FiredAlarmService passes on the start, result and failure of a
 * fired-alarm request, without message text.
 */
package fcm.firedalarm.get;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public abstract class FiredAlarmCallback {

    public abstract void onStart(RequestEvent event);

    public abstract void onResult(LoadingEvent event);

    public abstract void onFailure(RequestEvent event);

}

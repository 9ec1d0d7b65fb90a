/*
 * Receives CountRequest results: plain success, a count parsed from the response code, or a
 * loading failure.
 */
package fcm.firedalarm.count;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface CountRequestListener {
    void onSuccess(RequestEvent event);

    void onCountSuccess(RequestEvent event, int count);

    void onError(LoadingEvent event);
}

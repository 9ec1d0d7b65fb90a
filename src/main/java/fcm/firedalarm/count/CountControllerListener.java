/*
 * Callbacks a CountController user receives: plain success, a count after it is stored, or a
 * loading error.
 */
package fcm.firedalarm.count;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface CountControllerListener {
    void onSuccess(RequestEvent event);

    void onCountSuccess(RequestEvent event, int count);

    void onError(LoadingEvent event);
}

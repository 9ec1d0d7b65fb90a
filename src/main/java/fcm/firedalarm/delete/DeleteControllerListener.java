/*
 * Receives DeleteController events: forwarded success or error, and onComplete once the delete
 * flow has ended.
 */
package fcm.firedalarm.delete;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface DeleteControllerListener {
    void onSuccess(RequestEvent event);

    void onError(LoadingEvent event);

    void onComplete();
}

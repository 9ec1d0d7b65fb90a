/*
 * Receives DeleteRequest results: plain success, a loading error, or a code success meaning the
 * delete completed.
 */
package fcm.firedalarm.delete;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

public interface DeleteCallback {
    void onSuccess(RequestEvent event);

    void onError(LoadingEvent event);

    void onDeleteSuccess(RequestEvent event);
}

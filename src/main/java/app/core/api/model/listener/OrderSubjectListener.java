package app.core.api.model.listener;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What a trade request tells its screen: the server's answer, a failure, a cancelled or aborted
 * request, and that it is finished.
 */
public interface OrderSubjectListener<T> {

    void onResponse(RequestEvent event, TradeResponse<T> response);

    void onFailure(RequestEvent event);

    void onCancelled(LoadingEvent event);

    /**
     * The request ended without an answer to show, e.g. it could not be built.
     */
    void onFinished();

    void onAborted();
}

package app.core.trade.listener;

import com.mirovel.android.core.modulestrade.model.response.OrderEvent;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What an order subject reports about a sent order: loading started and finished, the server's
 * answer about the order, a failure, or an empty reply.
 */
public interface OrderSubjectListener<T> {

    void onLoadingStarted();

    void onResponse(RequestEvent event, OrderEvent<T> orderEvent);

    void onError(RequestEvent event);

    void onLoadingEvent(LoadingEvent event);

    void onLoadingFinished();
}

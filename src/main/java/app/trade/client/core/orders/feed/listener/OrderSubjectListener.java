package app.trade.client.core.orders.feed.listener;

import com.mirovel.android.core.modulestrade.model.common.Response;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * What an order feed reports: loading started and finished, the server's answer with its orders,
 * a failure, or an empty reply.
 */
public interface OrderSubjectListener<T> {

    void onLoadingStarted();

    void onResponse(AlarmFiredEvent event, Response<T> response);

    void onRemoved(AlarmFiredEvent event);

    void onUpdated(LoadingEvent event);

    void onLoadingFinished();
}

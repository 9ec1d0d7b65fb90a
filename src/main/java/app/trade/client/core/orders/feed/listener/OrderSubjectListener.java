package app.trade.client.core.orders.feed.listener;

import com.mirovel.android.core.modulestrade.model.common.Response;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What an order feed reports: the server refused the session's authorization (onLoadingStarted),
 * the server's answer with its orders, a failure (onRemoved), the loading state (onUpdated), or an
 * empty reply, the session being no longer valid (onLoadingFinished).
 */
public interface OrderSubjectListener<T> {

    void onLoadingStarted();

    void onResponse(RequestEvent event, Response<T> response);

    void onRemoved(RequestEvent event);

    void onUpdated(LoadingEvent event);

    void onLoadingFinished();
}

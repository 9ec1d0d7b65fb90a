package app.trade.client.core.orders.feed.listener;

import com.mirovel.android.core.modulestrade.model.common.Response;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What an order feed reports: the server refused the session's authorization (onNotAuthorized),
 * the server's answer with its orders, a failure (onFailure), the loading state (onLoading), or an
 * empty reply, the session being no longer valid (onSessionEnded).
 */
public interface OrderSubjectListener<T> {

    void onNotAuthorized();

    void onResponse(RequestEvent event, Response<T> response);

    void onFailure(RequestEvent event);

    void onLoading(LoadingEvent event);

    void onSessionEnded();
}

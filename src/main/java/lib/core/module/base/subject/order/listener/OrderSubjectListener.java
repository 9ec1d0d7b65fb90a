package lib.core.module.base.subject.order.listener;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What a trade request reports to its screen: the server's answer, a failure, that it started
 * (onLoading), that the trade session has ended (onCompleted: an empty reply), or that it was
 * cancelled.
 */
public interface OrderSubjectListener<T> {

    void onResponse(RequestEvent event, TradeResponse<T> response);

    void onError(RequestEvent event);

    void onLoading(LoadingEvent event);

    void onCompleted();

    void onCancelled();
}

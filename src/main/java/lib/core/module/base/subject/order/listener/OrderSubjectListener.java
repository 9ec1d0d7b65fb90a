package lib.core.module.base.subject.order.listener;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * What a trade request reports to its screen: the server's answer, a failure, that it started
 * (onLoading), that the trade session has ended (onCompleted: an empty reply), or that it was
 * cancelled.
 */
public interface OrderSubjectListener<T> {

    void onResponse(AlarmFiredEvent event, TradeResponse<T> response);

    void onError(AlarmFiredEvent event);

    void onLoading(LoadingEvent event);

    void onCompleted();

    void onCancelled();
}

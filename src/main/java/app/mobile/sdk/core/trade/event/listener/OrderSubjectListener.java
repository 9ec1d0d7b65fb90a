package app.mobile.sdk.core.trade.event.listener;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What an order subject reports to the order-modify screen: start and finish, the server's
 * answer about the request, a failure, or an empty reply (the request went through).
 */
public interface OrderSubjectListener<T> {

    void onStart();

    void onResponse(RequestEvent event, TradeResponse<T> response);

    void onError(RequestEvent event);

    void onSuccess(LoadingEvent event);

    void onFinish();
}

package app.mobile.trade.core.feature.common.listener;

import com.mirovel.android.core.modulestrade.model.data.ModelEvent;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What an order ticket's subject reports: loading started and finished, the server's answer about
 * the order, a failure, or an empty reply (the trade session has ended).
 */
public interface OrderSubjectListener<T> {

    void onLoadingStarted();

    void onEvent(RequestEvent event, ModelEvent<T> modelEvent);

    void onError(RequestEvent event);

    void onSessionExpired(LoadingEvent event);

    void onLoadingFinished();
}

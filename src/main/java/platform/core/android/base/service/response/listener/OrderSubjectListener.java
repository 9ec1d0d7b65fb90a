package platform.core.android.base.service.response.listener;

import com.mirovel.android.core.modulestrade.model.j.TradeResult;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What the trade login reports: the server's result, a failure, an empty reply, nothing to send,
 * or no definition found for the user.
 */
public interface OrderSubjectListener<T> {

    void onResult(RequestEvent event, TradeResult<T> result);

    void onError(RequestEvent event);

    void onLoading(LoadingEvent event);

    void onEmpty();

    void onNotFound();
}

package core.sdk.shared.base.model.response.listener;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What a login task reports: the server's answer, a failure, an empty reply, or that no trade
 * model is set to log in to.
 */
public interface SubjectListener<T> {

    void onResponse(RequestEvent event, TradeResponse<T> response);

    void onFailure(RequestEvent event);

    void onLoading(LoadingEvent event);

    void onTradeModelMissing();
}

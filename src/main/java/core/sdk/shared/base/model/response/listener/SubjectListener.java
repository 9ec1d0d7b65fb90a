package core.sdk.shared.base.model.response.listener;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;

/**
 * What a login task reports: the server's answer, a failure, an empty reply, or that no trade
 * model is set to log in to.
 */
public interface SubjectListener<T> {

    void onResponse(AlarmFiredEvent event, TradeResponse<T> response);

    void onFailure(AlarmFiredEvent event);

    void onLoading(LoadingEvent event);

    void onTradeModelMissing();
}

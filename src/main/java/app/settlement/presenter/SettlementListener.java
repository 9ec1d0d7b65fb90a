/*
 * Callbacks through which SettlementPresenter reports a settlement load; the event argument is
 * null when the result comes from the two-date comparison path.
 */
package app.settlement.presenter;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.market.mobile.core.feature.settlement.model.SettlementData;

public interface SettlementListener {
    void onLoaded(RequestEvent event, SettlementData settlementData);

    void onPrepared(LoadingEvent event);

    void onFailed(RequestEvent event);

    void onReady(LoadingEvent event);

    void onCanceled(RequestEvent event);
}

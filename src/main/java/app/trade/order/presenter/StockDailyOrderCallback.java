/*
 * Receives the results of a daily stock order load: loading progress, failure, and refusal or
 * success with the orders grouped by account id. It also receives column config changes keyed by
 * stream tag, and session and authorization events, all forwarded by the presenter through
 * runOnUiThread.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;
import java.util.Map;

public interface StockDailyOrderCallback {
    void onNotAuthorized();

    void onSessionEnded();

    void onConfigChanged(ColumnConfig config, String key);

    void onOrdersRefused(RequestEvent config, Map<String,List<StockDailyOrder>> ordersByAccountGroup, String groupKey, String accountName);

    void onLoading(LoadingEvent event);

    void onOrderFailed(RequestEvent config);

    void onOrdersReady(RequestEvent config, Map<String, List<StockDailyOrder>> ordersByAccountGroup);

}

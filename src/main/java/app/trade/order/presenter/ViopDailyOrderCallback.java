/*
 * Receives the results of a daily VIOP order load: loading progress, failure, and refusal or
 * success with the orders grouped by account id. It also receives column config changes keyed by
 * stream tag, and session and authorization events.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;

import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import java.util.List;
import java.util.Map;

public interface ViopDailyOrderCallback {
    void onNotAuthorized();

    void onSessionEnded();

    void onConfigChanged(ColumnConfig config, String key);

    void onOrdersReady(RequestEvent config, Map<String, List<ViopDailyOrder>> ordersByAccountGroup);

    void onOrderFailed(RequestEvent config);

    void onLoading(LoadingEvent event);

    /**
     * On refusal the map holds whatever the presenter had grouped before, because refused
     * responses are not grouped.
     */
    void onOrdersRefused(RequestEvent config, Map<String,List<ViopDailyOrder>> ordersByAccountGroup, String groupKey, String accountName);
}

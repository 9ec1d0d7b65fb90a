package lib.client.android.core.data.broker.manager;

import lib.client.android.core.data.broker.model.BrokerData;
import lib.client.android.core.data.broker.model.BrokerResultList;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.market.android.core.module.symbolbroker.model.BrokerDataResponse;

/**
 * What a SymbolBrokerDataManager reports: for load the available days, their failure and
 * waiting; for refresh the brokers as a table and as a chart, their failure and waiting. A
 * missing AKD permission fails with NOT_AUTHORIZED.
 */
public interface SymbolBrokerDataCallback {

    /**
     * The days the distribution is available for.
     */
    void onDataLoaded(RequestEvent event, BrokerResultList dates);

    /**
     * The available days could not be loaded.
     */
    void onError(RequestEvent event);

    void onLoadingStateChanged(LoadingEvent event);

    /**
     * The distribution could not be loaded.
     */
    void onFetchError(RequestEvent event);

    /**
     * The distribution as a table, sorted by the filter's column and order.
     */
    void onResponseFailed(RequestEvent event, BrokerDataResponse response);

    void onRefreshLoading(LoadingEvent event);

    /**
     * The distribution as a chart of the largest buyers and sellers.
     */
    void onChartDataLoaded(RequestEvent event, BrokerData data);
}

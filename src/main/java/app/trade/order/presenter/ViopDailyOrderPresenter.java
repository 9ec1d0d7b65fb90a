/*
 * Loads the day's VIOP orders through a request feed, sorts successful results into lists per
 * account and reports events to a ViopDailyOrderCallback through runOnUiThread. reset() clears the
 * lists and queues the feed. The listener attached in the constructor hands successful orders to
 * handleOrders and reports refusals without grouping them. subscribe() attaches column config
 * streams by tag. The grouping members are protected, so a subclass can change how orders are
 * bucketed while keeping this flow.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.modulestrade.model.common.Response;
import com.mirovel.android.core.modulestrade.model.common.session.ViopSessionInfo;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrders;

import mirovel.core.MirovelCore;
import util.collection.IndexedParcelableList;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.trade.client.core.market.data.stream.DataStream;
import common.mobile.android.core.base.BasePresenter;
import app.trade.request.ViopDailyOrdersRequest;
import app.trade.client.core.orders.feed.listener.OrderSubjectListener;
import app.trade.client.core.service.PortfolioService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViopDailyOrderPresenter extends BasePresenter {

    /**
     * Queue that receives both the order request from reset() and the config streams from
     * subscribe().
     */
    protected RequestQueue subscriber;
    private ViopDailyOrdersRequest feed;
    private ViopDailyOrderCallback callback;
    protected IndexedParcelableList<TradeAccount> tradeModels;
    private Map<String, DataStream> streams;
    /**
     * Account id to orders. It is created lazily, filled by groupOrders, emptied by reset(), and
     * left untouched by refusals.
     */
    private Map<String, List<ViopDailyOrder>> ordersByTradeModel;
    /**
     * Set on the feed in the constructor. It is assigned by its initialiser before the constructor
     * body runs.
     */
    private OrderSubjectListener<ViopDailyOrders> listener = new OrderSubjectListener<ViopDailyOrders>() {
        @Override
        public void onLoading(LoadingEvent event) {
            runOnUiThread(() -> notifyLoading(event));
        }

        @Override
        public void onFailure(RequestEvent config) {
            runOnUiThread(() -> notifyFailed(config));
        }

        @Override
        public void onResponse(RequestEvent config, Response<ViopDailyOrders> response) {
            // Only a successful response is grouped. A refusal reports the existing map, which is
            // empty after reset() unless earlier responses filled it.
            if (response.isSuccess()) {
                handleOrders(config, response.getResult().getOrders());
            } else {
                runOnUiThread(() -> notifyRefused(config, response));
            }
        }

        @Override
        public void onNotAuthorized() {
            runOnUiThread(() -> notifyNotAuthorized());
        }

        @Override
        public void onSessionEnded() {
            runOnUiThread(() -> notifySessionEnded());
        }

        private void notifyRefused(RequestEvent config, Response<ViopDailyOrders> response) {
            callback.onOrdersRefused(config, getOrdersByTradeModel(), response.getCode(), response.getMessage());
        }

        private void notifyFailed(RequestEvent config) {
            callback.onOrderFailed(config);
        }

        private void notifyLoading(LoadingEvent event) {
            callback.onLoading(event);
        }

        private void notifyNotAuthorized() {
            callback.onNotAuthorized();
        }

        private void notifySessionEnded() {
            callback.onSessionEnded();
        }
    };
    private ViopSessionInfo orderModel;
    private PortfolioService analytics;

    /**
     * The account list is read from tradeModelConfig once, here.
     */
    protected ViopDailyOrderPresenter(RequestQueue subscriber, ViopDailyOrdersRequest feed,
                                      ViopDailyOrderCallback callback,
                                      PortfolioService analytics,
                                      TradeAccounts tradeModelConfig,
                                      Map<String, DataStream> streams,
                                      ViopSessionInfo sessionInfo) {
        this.subscriber = subscriber;
        this.feed = feed;
        // Binds the listener to this feed, so every response to a request queued by reset()
        // reaches this presenter.
        this.feed.setListener(listener);
        this.callback = callback;
        this.tradeModels = tradeModelConfig.getAccounts();
        this.streams = streams;
        this.orderModel = sessionInfo;
        this.analytics = analytics;
    }

    /**
     * Each call wires a new component and module around the given callback and flag; the flag
     * becomes the module's screen id and ends up in the request.
     */
    public static ViopDailyOrderPresenter create(ViopDailyOrderCallback callback, int flag) {
        ViopDailyOrderComponent.Builder builder = ViopDailyOrderComponent.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(new ViopDailyOrderModule(callback, flag));
        return builder.build().get();
    }

    private void notifyOrdersReady(RequestEvent config) {
        callback.onOrdersReady(config, getOrdersByTradeModel());
    }

    /**
     * Appends orders to the existing lists rather than replacing them. Each order goes to every
     * account whose status codes contain its code or *; for example, an order with code 3 joins
     * both an account taking 3 and an account taking *.
     */
    protected void groupOrders(List<ViopDailyOrder> orders) {
        for (int j = 0; j < orders.size(); j++) {
            for (int i = 0; i < tradeModels.size(); i++) {
                TradeAccount tradeModel = tradeModels.get(i);
                // An account's empty list is created only when at least one order is being
                // grouped, so an empty response adds no keys.
                if (getOrdersByTradeModel().get(tradeModel.getId()) == null) {
                    getOrdersByTradeModel().put(tradeModel.getId(), new ArrayList<>());
                }

                if (tradeModel.getStatusCodes().contains(orders.get(j).getStatusCode()) || tradeModel.getStatusCodes().contains("*")) {
                    getOrdersByTradeModel().get(tradeModel.getId()).add(orders.get(j));
                }
            }
        }

    }


    public IndexedParcelableList<TradeAccount> getTradeModels() {
        return tradeModels;
    }

    /**
     * Synchronized so that lazy creation yields one map; the HashMap it returns is unsynchronized.
     */
    protected synchronized Map<String, List<ViopDailyOrder>> getOrdersByTradeModel() {
        if(ordersByTradeModel == null){
           ordersByTradeModel = new HashMap<>();
        }
        return ordersByTradeModel;
    }

    /**
     * Grouping runs on the thread that delivered the response, and only the callback is sent
     * through runOnUiThread. Subclasses that override this must call notify themselves.
     */
    protected void handleOrders(RequestEvent config, List<ViopDailyOrder> orders) {

        groupOrders(orders);
        runOnUiThread(() -> notifyOrdersReady(config));
    }




    /**
     * An unknown tag is ignored. Repeating a tag replaces that stream's listener and adds the
     * stream to the queue again.
     */
    public void subscribe(String tag) {
        DataStream stream = streams.get(tag);
        if (stream != null) {
            // The captured tag is passed as the key, so onConfigChanged says which account's
            // columns changed.
            stream.setListener(new NamedConfigListener(tag) {
                @Override
                public void onConfigUpdated(ColumnConfig config, String key) {
                    runOnUiThread(() -> notifyConfigChanged(config, key));
                }

                private void notifyConfigChanged(ColumnConfig config, String key) {
                    callback.onConfigChanged(config, key);
                }
            });

            subscriber.addStream(stream);
        }
    }

    /**
     * Clearing before queueing the request makes the next successful response start from empty
     * lists.
     */
    public void reset() {
        getOrdersByTradeModel().clear();
        feed.setSessionInfo(getOrderModel());
        subscriber.addRequest(feed);
    }

    /**
     * Writes accountGroupName under sessionInfo in the settings entry named VIOP_DAILY_ORDERS-
     * plus eventName, for example VIOP_DAILY_ORDERS-filter, then saves.
     */
    public void logEvent(int sessionInfo, String accountGroupName, String eventName){
        analytics.getSettings().getEntry("VIOP_DAILY_ORDERS-" + eventName)
                .put(sessionInfo, accountGroupName);
        analytics.save();
    }

    public ViopSessionInfo getOrderModel() {
        return orderModel;
    }
}

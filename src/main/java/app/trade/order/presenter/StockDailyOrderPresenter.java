/*
 * Loads the day's stock orders through a request feed, sorts them into lists per account and
 * reports the outcome to a StockDailyOrderCallback. reset() clears the lists and queues the feed.
 * The listener attached in the constructor then groups the response by each account's status
 * codes, optionally reorders each list into order chains, and forwards every event through
 * runOnUiThread. subscribe() separately attaches column config streams by tag. The lists persist
 * between responses until reset() clears them.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.modulestrade.model.common.Response;
import com.mirovel.android.core.modulestrade.model.common.session.SessionInfo;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrders;

import mirovel.core.MirovelCore;
import util.collection.IndexedParcelableList;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.trade.client.core.market.data.stream.DataStream;
import common.mobile.android.core.base.BasePresenter;
import app.trade.request.StockDailyOrderRequest;
import app.trade.client.core.orders.feed.listener.OrderSubjectListener;
import app.trade.client.core.service.PortfolioService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockDailyOrderPresenter extends BasePresenter {

  private RequestQueue subscriber;
  private StockDailyOrderRequest feed;
  private StockDailyOrderCallback callback;
  private PortfolioService analytics;
  /**
   * Account definitions; their ids are the keys of the grouped orders map and their status codes
   * decide which orders each account receives.
   */
  private IndexedParcelableList<TradeAccount> tradeModels;
  private Map<String, DataStream> streams;
  /**
   * Account id to orders. It is created lazily by getOrdersByTradeModel and shared by the response
   * handler, linkOrderChains and reset().
   */
  private Map<String, List<StockDailyOrder>> ordersByTradeModel;
  /**
   * Installed on the feed in the constructor. Field initialisers run before the constructor body,
   * so this field is already set when setListener is called.
   */
  private OrderSubjectListener<StockDailyOrders> listener = new OrderSubjectListener<StockDailyOrders>() {
    @Override
    public void onLoading(LoadingEvent event) {
      runOnUiThread(() -> notifyLoading(event));
    }

    @Override
    public void onFailure(RequestEvent config) {
      runOnUiThread(() -> notifyFailed(config));
    }

    @Override
    public void onResponse(RequestEvent config, Response<StockDailyOrders> response) {
      // Orders are grouped before isSuccess is checked, so a refusal also carries whatever
      // grouping this loop produced.
      List<StockDailyOrder> orders = response.getResult().getOrders();
      for (int j = 0; j < orders.size(); j++) {
        // Each order is tested against every account. An order can land in several lists: with
        // account A taking codes 1 and 2 and account B taking *, an order with code 2 goes into
        // both lists.
        for (int i = 0; i < tradeModels.size(); i++) {
          TradeAccount tradeModel = tradeModels.get(i);
          // An account gets an empty list only once at least one order arrives; an empty response
          // adds no keys.
          if (getOrdersByTradeModel().get(tradeModel.getId()) == null) {
            getOrdersByTradeModel().put(tradeModel.getId(), new ArrayList<>());
          }

          if (tradeModel.getStatusCodes().contains(orders.get(j).getStatusCode()) || tradeModel.getStatusCodes().contains("*")) {
            getOrdersByTradeModel().get(tradeModel.getId()).add(orders.get(j));
          }
        }
      }

      // Reads the session object passed in at construction. The anonymous listener reaches it
      // through the enclosing instance, so its declaration coming later does not matter.
      if(orderModel.isChainLinkEnabled()){
        linkOrderChains(orders);
      }

      // Callback delivery goes through runOnUiThread. The grouping above runs on whichever thread
      // invoked onResponse.
      if (response.isSuccess()) {
        runOnUiThread(() -> notifyOrdersReady(config));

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

    private void notifyOrdersReady(RequestEvent config) {
      callback.onOrdersReady(config, getOrdersByTradeModel());
    }


    private void notifyRefused(RequestEvent config, Response<StockDailyOrders> response) {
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
  private SessionInfo orderModel;


  /**
   * Takes the account list from tradeModelConfig once; later changes to that configuration
   * object's account list are not seen here.
   */
  protected StockDailyOrderPresenter(RequestQueue subscriber, StockDailyOrderRequest feed,
                                     StockDailyOrderCallback callback, PortfolioService analytics,
                                     TradeAccounts tradeModelConfig,
                                     Map<String, DataStream> streams,
                                     SessionInfo orderModel) {
    this.subscriber = subscriber;
    this.feed = feed;
    this.feed.setListener(listener);
    this.callback = callback;
    this.analytics = analytics;
    this.tradeModels = tradeModelConfig.getAccounts();
    this.streams = streams;
    this.orderModel = orderModel;
  }

  /**
   * Each call builds a new component and module around the given callback and flag, so every
   * caller gets its own presenter.
   */
  public static StockDailyOrderPresenter create(StockDailyOrderCallback callback, int flag) {
    StockDailyOrderComponent.Builder builder = StockDailyOrderComponent.builder();
    builder.setAppComponent(MirovelCore.getConfig());
    builder.setModule(new StockDailyOrderModule(callback, flag));
    return builder.build().get();
  }


  public IndexedParcelableList<TradeAccount> getTradeModels() {
    return tradeModels;
  }

  /**
   * Synchronized so that lazy creation yields a single map. The HashMap it returns is itself
   * unsynchronized.
   */
  private synchronized Map<String, List<StockDailyOrder>> getOrdersByTradeModel() {
    if (ordersByTradeModel == null) {
      ordersByTradeModel = new HashMap<>();
    }
    return ordersByTradeModel;
  }

  /**
   * Replaces each account's list with its chain-ordered version. fullOrders is the complete
   * response, so linked orders whose parent belongs to another account can still receive a parent
   * code.
   */
  private void linkOrderChains(List<StockDailyOrder> fullOrders) {

    Iterator<Map.Entry<String, List<StockDailyOrder>>> it = getOrdersByTradeModel().entrySet().iterator();

    while (it.hasNext()) {
      Map.Entry<String, List<StockDailyOrder>> entry = it.next();

      // Putting a value on a key that already exists is not a structural change to the HashMap, so
      // the entry iterator is not invalidated.
      getOrdersByTradeModel().put(entry.getKey(), new StockOrderChainLinker(entry.getValue(), fullOrders).link());

    }
  }


  /**
   * An unknown tag does nothing. Calling this again for the same tag replaces the stream's
   * listener and adds the stream to the queue again.
   */
  public void subscribe(String tag) {

    DataStream stream = streams.get(tag);

    if (stream != null) {
      // The tag is captured as the name, so onConfigChanged reports it as the key that identifies
      // the account stream.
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
   * Clearing comes first so that the response to the request queued below is grouped into empty
   * lists; without reset() the lists keep growing across responses.
   */
  public void reset() {
    getOrdersByTradeModel().clear();
    feed.setSessionInfo(getOrderModel());
    subscriber.addRequest(feed);
  }

  /**
   * Stores accountGroupName under sessionInfo in the settings entry named STOCK_DAILY- plus
   * eventName, then saves. For example, eventName sort writes to STOCK_DAILY-sort.
   */
  public void logEvent(int sessionInfo, String accountGroupName, String eventName){
    analytics.getSettings().getEntry("STOCK_DAILY-" + eventName)
        .put(sessionInfo, accountGroupName);
    analytics.save();
  }

  public SessionInfo getOrderModel() {
    return orderModel;
  }
}

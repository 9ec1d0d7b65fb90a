/*
 * Supplies the order dispatcher by forwarding the request queue, stock list request, configuration
 * context, preference store and feature registry, in that order, to the presenter module's
 * createDispatcher. The preference store and feature registry arrive as settingsStore and
 * tradeConfiguration. A null dispatcher throws a NullPointerException.
 */
package trade.order.di;

import app.core.trade.search.OrderDispatcher;
import trade.request.TradeStockListRequest;
import app.core.request.RequestQueue;
import app.mobile.trade.core.service.ConfigurationContext;
import app.mobile.sdk.core.service.FeatureRegistry;
import app.core.config.PreferenceStore;


public final class ProvideTradeOrderPresenterFactory {
  public static OrderDispatcher provideTradeOrderPresenter(PresenterModule instance,
      RequestQueue requestQueue,
      TradeStockListRequest tradeStockListRequest,
      ConfigurationContext applicationConfiguration,
      PreferenceStore settingsStore, FeatureRegistry tradeConfiguration) {
    OrderDispatcher dispatcher = instance.createDispatcher(
        requestQueue, tradeStockListRequest, applicationConfiguration, settingsStore, tradeConfiguration);
    dagger.internal.Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }
}

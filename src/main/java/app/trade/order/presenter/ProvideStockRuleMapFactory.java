/*
 * Supplies the stream map that the module builds from the portfolio service, configuration context
 * and module arguments, and refuses a null map.
 */
package app.trade.order.presenter;

import app.trade.client.core.market.data.stream.DataStream;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.trade.client.core.service.PortfolioService;


import java.util.Map;

public final class ProvideStockRuleMapFactory {
  public static Map<String, DataStream> provideStockRuleMap(StockDailyOrderModule instance,
      PortfolioService portfolioService,
      ConfigurationContext applicationConfiguration, ModuleArgs args) {
    Map<String, DataStream> map = instance.buildStreams(portfolioService, applicationConfiguration, args);
    // An empty map passes here; only null throws a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
    return map;
  }
}

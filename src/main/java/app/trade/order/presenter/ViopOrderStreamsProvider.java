/*
 * Obtains the per-account data streams for the VIOP presenter by delegating to the module's
 * buildStreams with the portfolio service, configuration context and module arguments. It then
 * requires the returned map to be non-null. buildStreams always returns a map it created, possibly
 * empty, so an empty account list passes this check. Any exception thrown while buildStreams looks
 * up accounts comes straight out of this method.
 */
package app.trade.order.presenter;

import app.trade.client.core.market.data.stream.DataStream;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.trade.client.core.service.PortfolioService;


import java.util.Map;

public final class ViopOrderStreamsProvider {
  public static Map<String, DataStream> provideStreams(ViopDailyOrderModule instance,
                                                       PortfolioService portfolioService,
                                                       ConfigurationContext context,
                                                       ModuleArgs args) {
    Map<String, DataStream> dataStreamMap = instance.buildStreams(portfolioService, context, args);
    dagger.internal.Preconditions.checkNotNull(dataStreamMap, "Cannot return null from a non-@Nullable @Provides method");
    return dataStreamMap;
  }
}

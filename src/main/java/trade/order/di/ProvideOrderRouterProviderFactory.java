/*
 * Supplies the VIOP order ticket that the trade module creates from the configuration context and
 * module arguments, throwing a NullPointerException rather than returning null.
 */
package trade.order.di;

import app.trade.stockform.ViopOrderTicket;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;


public final class ProvideOrderRouterProviderFactory {
  public static ViopOrderTicket provideOrderRouter(TradeModule instance,
      ConfigurationContext applicationConfiguration,
      ModuleArgs tradeConfiguration) {
    ViopOrderTicket ticket = instance.provideOrderRouter(applicationConfiguration, tradeConfiguration);
    dagger.internal.Preconditions.checkNotNull(ticket, "Cannot return null from a non-@Nullable @Provides method");
    return ticket;
  }
}

package trade.order.di;

import trade.request.TradeContractListRequest;

import h.a.a;

public final class ModuleSessionFactory implements a {

  /**
   * Proxies {@link OrderModule#createSession()}.
   */
  public static TradeContractListRequest provideSession(OrderModule instance) {
    // Returns the module's session unchanged after passing it to f.a.a.c with the null message.
    TradeContractListRequest session = instance.createSession();
    f.a.a.c(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}

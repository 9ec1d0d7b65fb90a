/*
 * Supplies the TradeContractListRequest built by OrderModule.createSession, the type
 * ModulePresenterFactory takes as its query argument, and throws NullPointerException on a null
 * result.
 */
package trade.order.di;

import trade.request.TradeContractListRequest;


public final class ModuleSessionFactory {

  /**
   * Proxies {@link OrderModule#createSession()}.
   */
  public static TradeContractListRequest provideSession(OrderModule instance) {
    TradeContractListRequest session = instance.createSession();
    dagger.internal.Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}

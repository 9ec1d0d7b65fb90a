/*
 * Gets the single-query settlement request from the module, throwing NullPointerException if the
 * module produced none.
 */
package app.settlement.presenter;

import settlement.request.SettlementRequest;


public final class SettlementModuleRequestFactory {
  public static SettlementRequest provideRequestLoader(SettlementModule module) {
    SettlementRequest loader =  module.createRequestLoader();
    dagger.internal.Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}

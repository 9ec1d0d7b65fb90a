package app.settlement.presenter;

import settlement.request.SettlementRequest;

import h.a.a;

public final class SettlementModuleRequestFactory implements a {
  /**
   * Supplies the single-date settlement request that the presenter uses for the latest value.
   */
  public static SettlementRequest provideRequestLoader(SettlementModule module) {
    SettlementRequest loader =  module.createRequestLoader();
    f.a.a.c(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}

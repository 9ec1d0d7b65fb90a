package app.settlement.presenter;

import settlement.request.SettlementRequest;

import h.a.a;

public final class SettlementRequestPrimaryFactory implements a {
  /**
   * Supplies the first request, which SettlementMultiHelper uses for the "from" date.
   */
  public static SettlementRequest providePrimaryRequest(SettlementRequestModule module) {
    SettlementRequest request =  module.createPrimaryView();
    f.a.a.c(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

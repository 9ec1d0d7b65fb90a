package app.settlement.presenter;

import settlement.request.SettlementRequest;

import h.a.a;

public final class SettlementRequestSecondaryFactory implements a {
  /**
   * Supplies the second SettlementRequest of the pair, which SettlementMultiHelper uses for the
   * "to" date.
   */
  public static SettlementRequest provideSecondaryRequest(SettlementRequestModule module) {
    SettlementRequest request =  module.createSecondaryView();
    f.a.a.c(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

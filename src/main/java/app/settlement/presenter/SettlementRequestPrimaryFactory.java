/*
 * Provides the helper's 'from' request from the module, throwing NullPointerException rather than
 * returning null.
 */
package app.settlement.presenter;

import settlement.request.SettlementRequest;


public final class SettlementRequestPrimaryFactory {
  public static SettlementRequest providePrimaryRequest(SettlementRequestModule module) {
    SettlementRequest request =  module.createPrimaryView();
    dagger.internal.Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

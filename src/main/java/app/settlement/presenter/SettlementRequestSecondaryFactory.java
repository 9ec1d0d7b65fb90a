/*
 * Provides the helper's 'to' request from the module and throws NullPointerException if the module
 * returns null.
 */
package app.settlement.presenter;

import settlement.request.SettlementRequest;


public final class SettlementRequestSecondaryFactory {
  public static SettlementRequest provideSecondaryRequest(SettlementRequestModule module) {
    SettlementRequest request =  module.createSecondaryView();
    dagger.internal.Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}

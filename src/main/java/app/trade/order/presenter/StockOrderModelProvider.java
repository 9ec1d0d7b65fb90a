/*
 * Supplies the session object for the stock presenter by asking the module for a new one and
 * rejecting a null result.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.modulestrade.model.common.session.SessionInfo;


public final class StockOrderModelProvider {
  public static SessionInfo provideOrderModel(StockDailyOrderModule instance) {
    SessionInfo sessionInfo = instance.getOrderModel();
    dagger.internal.Preconditions.checkNotNull(sessionInfo, "Cannot return null from a non-@Nullable @Provides method");
    return sessionInfo;
  }
}

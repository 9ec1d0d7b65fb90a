package app.trade.order.presenter;

import com.mirovel.android.core.modulestrade.model.common.session.SessionInfo;

import h.a.a;

public final class StockOrderModelProvider implements a {
  /**
   * Supplies the module's session info as the last presenter argument in
   * StockDailyOrderComponent.get().
   */
  public static SessionInfo provideOrderModel(StockDailyOrderModule instance) {
    SessionInfo sessionInfo = instance.getOrderModel();
    f.a.a.c(sessionInfo, "Cannot return null from a non-@Nullable @Provides method");
    return sessionInfo;
  }
}

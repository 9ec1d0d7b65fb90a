package app.trade.order.presenter;

import com.mirovel.android.core.modulestrade.model.common.session.ViopSessionInfo;

import h.a.a;

public final class ViopOrderModelProvider implements a {
  /**
   * Supplies the session info that reset() later sets on the feed.
   */
  public static ViopSessionInfo provideOrderModel(ViopDailyOrderModule instance) {
    ViopSessionInfo viopSessionInfo = instance.getOrderModel();
    f.a.a.c(viopSessionInfo, "Cannot return null from a non-@Nullable @Provides method");
    return viopSessionInfo;
  }
}

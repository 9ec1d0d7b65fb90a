/*
 * Takes a session object from the ViopDailyOrderModule, which creates a new one on each call, and
 * fails with the given message if the result is null.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.modulestrade.model.common.session.ViopSessionInfo;


public final class ViopOrderModelProvider {
  public static ViopSessionInfo provideOrderModel(ViopDailyOrderModule instance) {
    ViopSessionInfo viopSessionInfo = instance.getOrderModel();
    dagger.internal.Preconditions.checkNotNull(viopSessionInfo, "Cannot return null from a non-@Nullable @Provides method");
    return viopSessionInfo;
  }
}

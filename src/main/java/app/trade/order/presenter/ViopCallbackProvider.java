package app.trade.order.presenter;

import h.a.a;

public final class ViopCallbackProvider implements a {
  /**
   * Supplies the callback given to the module when the presenter was created.
   */
  public static ViopDailyOrderCallback provideCallback(ViopDailyOrderModule instance) {
    ViopDailyOrderCallback viopDailyOrderCallback = instance.getCallback();
    f.a.a.c(viopDailyOrderCallback, "Cannot return null from a non-@Nullable @Provides method");
    return viopDailyOrderCallback;
  }
}

/*
 * Hands the view callback stored in the ViopDailyOrderModule to the presenter's constructor, and
 * fails with the given message if the module has none.
 */
package app.trade.order.presenter;


public final class ViopCallbackProvider {
  public static ViopDailyOrderCallback provideCallback(ViopDailyOrderModule instance) {
    ViopDailyOrderCallback viopDailyOrderCallback = instance.getCallback();
    dagger.internal.Preconditions.checkNotNull(viopDailyOrderCallback, "Cannot return null from a non-@Nullable @Provides method");
    return viopDailyOrderCallback;
  }
}

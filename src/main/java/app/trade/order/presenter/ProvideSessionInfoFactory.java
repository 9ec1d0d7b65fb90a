/*
 * Hands out the module's callback for injection, throwing a NullPointerException instead of ever
 * returning null.
 */
package app.trade.order.presenter;


public final class ProvideSessionInfoFactory {
  public static StockDailyOrderCallback provideSessionInfo(StockDailyOrderModule instance) {
    StockDailyOrderCallback callback = instance.getCallback();
    dagger.internal.Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
    return callback;
  }
}

/*
 * Supplies the order view returned by the presenter module's getView, rejecting null with a
 * NullPointerException.
 */
package trade.order.di;


public final class ProvideUiCallbackFactory {
  public static OrderView provideUiCallback(PresenterModule instance) {
    OrderView orderView = instance.getView();
    dagger.internal.Preconditions.checkNotNull(orderView, "Cannot return null from a non-@Nullable @Provides method");
    return orderView;
  }
}

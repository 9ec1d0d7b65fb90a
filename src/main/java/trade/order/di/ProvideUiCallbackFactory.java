package trade.order.di;

import h.a.a;

public final class ProvideUiCallbackFactory implements a {
  /**
   * Returns the module's OrderView from getView as it is.
   */
  public static OrderView provideUiCallback(PresenterModule instance) {
    OrderView orderView = instance.getView();
    f.a.a.c(orderView, "Cannot return null from a non-@Nullable @Provides method");
    return orderView;
  }
}

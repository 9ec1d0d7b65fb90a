package trade.order.di;

import h.a.a;

public final class ModuleNavigatorFactory implements a {

  /**
   * Proxies {@link OrderModule#getNavigator()}.
   */
  public static StockOrderView provideNavigator(OrderModule instance) {
    // Provides the same navigator instance given to the OrderModule constructor.
    StockOrderView navigator = instance.getNavigator();
    f.a.a.c(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}

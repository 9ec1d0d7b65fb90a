/*
 * Supplies the StockOrderView held by OrderModule, so a module constructed with a null view makes
 * this throw NullPointerException.
 */
package trade.order.di;


public final class ModuleNavigatorFactory {

  /**
   * Proxies {@link OrderModule#getNavigator()}.
   */
  public static StockOrderView provideNavigator(OrderModule instance) {
    StockOrderView navigator = instance.getNavigator();
    dagger.internal.Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}

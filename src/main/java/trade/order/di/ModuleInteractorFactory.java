/*
 * Supplies the ViopOrderForm from OrderModule.createInteractor. The configuration context and
 * module arguments pass through unchanged, and Preconditions.checkNotNull throws
 * NullPointerException if the module returns null.
 */
package trade.order.di;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.trade.stockform.ViopOrderForm;


public final class ModuleInteractorFactory {

  /**
   * Proxies {@link OrderModule#createInteractor(ConfigurationContext, ModuleArgs)}.
   */
  public static ViopOrderForm provideInteractor(OrderModule instance,
      ConfigurationContext configurationContext, ModuleArgs argument) {
    ViopOrderForm interactor = instance.createInteractor(configurationContext, argument);
    dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}

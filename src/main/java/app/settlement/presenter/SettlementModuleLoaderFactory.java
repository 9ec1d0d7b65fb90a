/*
 * Asks the module for a DataLoader and throws NullPointerException instead of returning null.
 */
package app.settlement.presenter;

import app.loader.DataLoader;


public final class SettlementModuleLoaderFactory {
  public static DataLoader provideLoader(SettlementModule module) {
    DataLoader loader =  module.createLoader();
    dagger.internal.Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}

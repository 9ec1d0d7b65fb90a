package app.settlement.presenter;

import app.loader.DataLoader;

import h.a.a;

public final class SettlementModuleLoaderFactory implements a {
  /**
   * Supplies the module's DataLoader to the presenter wiring, a new one per call.
   */
  public static DataLoader provideLoader(SettlementModule module) {
    DataLoader loader =  module.createLoader();
    f.a.a.c(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}

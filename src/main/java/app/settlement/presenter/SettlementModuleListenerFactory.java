package app.settlement.presenter;

import h.a.a;

public final class SettlementModuleListenerFactory implements a {
  /**
   * Supplies the listener given to SettlementModule, returned as the same instance.
   */
  public static SettlementListener provideListener(SettlementModule module) {
    SettlementListener listener =  module.getListener();
    f.a.a.c(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}

/*
 * Hands out the module's listener and throws NullPointerException if none was given, so the
 * presenter never receives a null listener.
 */
package app.settlement.presenter;


public final class SettlementModuleListenerFactory {
  public static SettlementListener provideListener(SettlementModule module) {
    SettlementListener listener =  module.getListener();
    dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}

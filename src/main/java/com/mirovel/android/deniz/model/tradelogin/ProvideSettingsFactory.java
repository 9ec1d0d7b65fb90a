/*
 * Supplies the view from LoginStep2Dependencies.getView() and throws on null.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;


public final class ProvideSettingsFactory {
  public static LoginView provideSettings(LoginStep2Dependencies instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

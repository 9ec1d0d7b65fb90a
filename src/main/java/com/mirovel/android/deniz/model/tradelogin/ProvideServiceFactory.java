package com.mirovel.android.deniz.model.tradelogin;

import core.sdk.shared.base.model.navigation.Navigation;

import dagger.internal.Preconditions;


public final class ProvideServiceFactory {
  /**
   * Returns createNavigation() as the next step. A null result throws here instead of reaching
   * the presenter.
   */
  public static Navigation provideService(LoginStep2Dependencies instance) {
    return Preconditions.checkNotNull(instance.createNavigation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.mirovel.android.deniz.model.tradelogin;

import platform.core.android.base.service.http.HttpClient;

import dagger.internal.Preconditions;


public final class ProvideServiceFactory {
  /**
   * Returns createNavigation() as the HttpClient. A null result throws here instead of reaching
   * the presenter.
   */
  public static HttpClient provideService(LoginStep2Dependencies instance) {
    return Preconditions.checkNotNull(instance.createNavigation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.mirovel.android.deniz.model.tradelogin;

import platform.core.android.base.service.http.HttpClient;

import dagger.internal.Preconditions;


public final class ProvideHttpClientFactory {
  /**
   * Exposes LoginModule.provideClient(), which builds a new client on every call. A null result
   * throws here.
   */
  public static HttpClient provideHttpClient(TradeLoginPresenter.LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

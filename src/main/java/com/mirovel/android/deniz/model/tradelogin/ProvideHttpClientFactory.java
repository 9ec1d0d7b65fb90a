package com.mirovel.android.deniz.model.tradelogin;

import core.sdk.shared.base.model.navigation.Navigation;

import dagger.internal.Preconditions;


public final class ProvideHttpClientFactory {
  /**
   * Exposes LoginModule.provideClient(), which builds a new next step on every call. A null result
   * throws here.
   */
  public static Navigation provideHttpClient(TradeLoginPresenter.LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

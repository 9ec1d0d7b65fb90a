package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;

import h.a.a;

public final class ProvideLoginViewFactory implements a {
  /**
   * Hands the view held by LoginModule to the graph. A null view throws here.
   */
  public static TradeLoginPresenter.LoginView provideLoginView(TradeLoginPresenter.LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the view held by LoginModule and throws if it is null.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;


public final class ProvideLoginViewFactory {
  public static TradeLoginPresenter.LoginView provideLoginView(TradeLoginPresenter.LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

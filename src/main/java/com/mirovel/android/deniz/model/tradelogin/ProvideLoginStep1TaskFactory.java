/*
 * Supplies LoginModule's step-one task and throws rather than pass on a null one.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;


public final class ProvideLoginStep1TaskFactory {
  public static LoginStep1Task provideLoginStep1Task(TradeLoginPresenter.LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideStep1Task(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

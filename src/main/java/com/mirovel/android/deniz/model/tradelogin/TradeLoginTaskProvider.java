/*
 * Hands out the module's step-one task and throws NullPointerException with a fixed message when
 * createTask returns null.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;

public final class TradeLoginTaskProvider {
  public static LoginStep1Task2 provide(TradeLoginModule module) {
    return Preconditions.checkNotNull(
        module.createTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

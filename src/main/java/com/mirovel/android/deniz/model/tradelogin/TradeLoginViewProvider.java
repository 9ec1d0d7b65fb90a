/*
 * Hands out the module's view callback and throws NullPointerException with a fixed message when
 * the module holds none.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;

public final class TradeLoginViewProvider {
  public static LoginStep1Callback provide(TradeLoginModule module) {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

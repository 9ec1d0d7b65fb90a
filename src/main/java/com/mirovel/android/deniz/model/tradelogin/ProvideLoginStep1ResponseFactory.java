/*
 * Supplies the step-one response from LoginStep2Dependencies.getResponse() and throws rather than
 * pass on a null one.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;


public final class ProvideLoginStep1ResponseFactory {
  public static DenizLoginStep1Response provideLoginStep1Response(LoginStep2Dependencies instance) {
    return Preconditions.checkNotNull(instance.getResponse(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

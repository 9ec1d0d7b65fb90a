/*
 * Supplies the step-two task from LoginStep2Dependencies.createStepData() and throws if it returns
 * null.
 */
package com.mirovel.android.deniz.model.tradelogin;

import dagger.internal.Preconditions;


public final class ProvideLoginStep2TaskFactory {
  public static LoginStep2Task provideLoginStep2Task(LoginStep2Dependencies instance) {
    return Preconditions.checkNotNull(instance.createStepData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

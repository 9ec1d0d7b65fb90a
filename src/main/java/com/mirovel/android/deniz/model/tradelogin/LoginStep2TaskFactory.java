/*
 * Creates a new LoginStep2Task on each call, with no setup done.
 */
package com.mirovel.android.deniz.model.tradelogin;


public final class LoginStep2TaskFactory {
  public static LoginStep2Task create() {
    return new LoginStep2Task();
  }
}

/*
 * Creates a new LoginStep1Task on each call, with no setup done.
 */
package com.mirovel.android.deniz.model.tradelogin;


public final class LoginStep1TaskFactory {
  public static LoginStep1Task create() {
    return new LoginStep1Task();
  }
}

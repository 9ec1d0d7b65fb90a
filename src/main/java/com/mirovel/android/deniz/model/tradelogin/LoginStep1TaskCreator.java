/*
 * Creates a bare LoginStep1Task2 for LoginStep1TaskFactory2 to inject dependencies into.
 */
package com.mirovel.android.deniz.model.tradelogin;


public final class LoginStep1TaskCreator {
  public static LoginStep1Task2 create() {
    return new LoginStep1Task2();
  }
}

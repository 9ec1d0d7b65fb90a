package com.mirovel.android.deniz.model.tradelogin;

import h.a.a;

public final class LoginStep1TaskCreator implements a {
  /**
   * Returns a bare task. Its dependencies are injected afterwards by the factory.
   */
  public static LoginStep1Task2 create() {
    return new LoginStep1Task2();
  }
}

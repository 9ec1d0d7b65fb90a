package com.mirovel.android.deniz.model.tradelogin;

import h.a.a;

public final class LoginStep1TaskFactory implements a {
  /**
   * Returns a bare task. Its injected fields stay unset until a component injects them.
   */
  public static LoginStep1Task create() {
    return new LoginStep1Task();
  }
}

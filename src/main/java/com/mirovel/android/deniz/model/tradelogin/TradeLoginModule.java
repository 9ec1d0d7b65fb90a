/*
 * Supplies the step-one login collaborators. It returns the stored LoginStep1Callback as the view
 * and, on each createTask call, a LoginStep1Task2 injected from the global MirovelCore modules.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.MirovelCore;

public class TradeLoginModule {

  private LoginStep1Callback view;

  public TradeLoginModule(LoginStep1Callback view) {
    this.view = view;
  }

  public LoginStep1Task2 createTask() {
    LoginStep1TaskFactory2.Builder builder = LoginStep1TaskFactory2.builder();
    builder.setAppComponent(MirovelCore.appComponent());
    builder.setConfigModule(MirovelCore.requestModule());
    return builder.build().provideTask();
  }

  public LoginStep1Callback getView() {
    return view;
  }
}

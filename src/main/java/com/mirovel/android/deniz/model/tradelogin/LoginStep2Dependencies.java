/*
 * Holds the first-step response and the view for the second login step, and builds that step's
 * collaborators. It creates a Navigation and a LoginStep2Task, each from a component wired to the
 * global MirovelCore app component and request module.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.MirovelCore;
import core.sdk.shared.base.model.navigation.Navigation;
import core.sdk.shared.base.model.navigation.NavigationFactory;

public class LoginStep2Dependencies {
  private LoginView view;
  private DenizLoginStep1Response loginStep1Response;

  public LoginStep2Dependencies(DenizLoginStep1Response response, LoginView view) {
    this.view = view;
    this.loginStep1Response = response;
  }

  public Navigation createNavigation() {
    NavigationFactory.Builder builder = NavigationFactory.builder();
    builder.setAppComponent(MirovelCore.appComponent());
    builder.setConfigModule(MirovelCore.requestModule());
    return builder.build().get();
  }

  /**
   * Builds a new component on every call, so call it once per presenter when the task must be
   * shared.
   */
  public LoginStep2Task createStepData() {
    DaggerLoginStep2Component.Builder builder = DaggerLoginStep2Component.builder();
    builder.setAppComponent(MirovelCore.appComponent());
    builder.setModule(MirovelCore.requestModule());
    return builder.build().getStep2Task();
  }

  public DenizLoginStep1Response getResponse() {
    return loginStep1Response;
  }

  public LoginView getView() {
    return view;
  }
}

package com.mirovel.android.deniz.view.settings;

import h.a.a;

public final class SettingsViewProvider implements a {
  /**
   * Returns the view held by the module.
   */
  public static SettingsPresenter.SettingsView provideView(SettingsViewModule module) {
    SettingsPresenter.SettingsView view = module.getView();
    f.a.a.c(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}

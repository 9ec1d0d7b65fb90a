/*
 * Hands the factory the module's view and fails fast if it is null.
 */
package com.mirovel.android.deniz.view.settings;


public final class SettingsViewProvider {
  public static SettingsPresenter.SettingsView provideView(SettingsViewModule module) {
    SettingsPresenter.SettingsView view = module.getView();
    dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}

/*
 * Carries the settings view into the factory, which reads it through getView.
 */
package com.mirovel.android.deniz.view.settings;

public class SettingsViewModule {

    private SettingsPresenter.SettingsView view;

    public SettingsViewModule(SettingsPresenter.SettingsView view) {
        this.view = view;
    }

    public SettingsPresenter.SettingsView getView() {
        return view;
    }
}

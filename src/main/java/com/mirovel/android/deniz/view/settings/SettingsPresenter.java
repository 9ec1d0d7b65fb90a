/*
 * Presenter for the settings screen that reads and writes the stored theme through a
 * NewsAppSettings object. create obtains it from SettingsPresenterFactory, and the factory passes
 * in the screen's view.
 */
package com.mirovel.android.deniz.view.settings;

import mirovel.core.MirovelCore;
import core.sdk.shared.base.store.ModuleArgs;
import app.trade.client.core.service.PortfolioService;
import common.mobile.android.core.base.BasePresenter;

import app.news.home.NewsAppSettings;

public class SettingsPresenter extends BasePresenter {

    private SettingsView view;
    private NewsAppSettings settings;

    public SettingsPresenter(ModuleArgs moduleArgs, SettingsView view, PortfolioService portfolioService) {
        this.view = view;
        // Assumes the injected PortfolioService also is a NewsAppSettings; any other type throws
        // ClassCastException here.
        this.settings = (NewsAppSettings) portfolioService;
    }

    public static SettingsPresenter create(SettingsView view) {
        SettingsPresenterFactory.SettingsPresenterFactoryBuilder builder = SettingsPresenterFactory.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(new SettingsViewModule(view));

        SettingsPresenterProvider presenterProvider = builder.build();
        return presenterProvider.get();
    }

    /**
     * Stores the argument as the theme. SettingsScreen passes style resource ids to it.
     */
    public void setTimeoutMinutes(int timeoutMinutes) {
        settings.setTheme(timeoutMinutes);
    }

    public int getTheme() {
        return settings.getTheme();
    }

    public interface SettingsPresenterProvider {
        SettingsPresenter get();
    }

    public interface SettingsView {

    }
}

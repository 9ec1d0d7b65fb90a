/*
 * Builds SettingsPresenter instances from a CoreModule and a SettingsViewModule. The builder must
 * receive both before build, and each get call constructs a new presenter from services provided
 * by the CoreModule.
 */
package com.mirovel.android.deniz.view.settings;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePortfolioServiceFactory;

import dagger.internal.Preconditions;

public final class SettingsPresenterFactory implements SettingsPresenter.SettingsPresenterProvider {
  private final CoreModule appComponent;

  private final SettingsViewModule module;

  private SettingsPresenterFactory(CoreModule appComponent, SettingsViewModule module) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static SettingsPresenterFactoryBuilder builder() {
    return new SettingsPresenterFactoryBuilder();
  }

  @Override
  public SettingsPresenter get() {
    // A new presenter is created on every call; no instance is cached.
    return new SettingsPresenter(ProvideOrderServiceFactory.provide(appComponent), SettingsViewProvider.provideView(module), ProvidePortfolioServiceFactory.provide(appComponent));
  }

  public static final class SettingsPresenterFactoryBuilder {
    private CoreModule appComponent;

    private SettingsViewModule module;

    private SettingsPresenterFactoryBuilder() {
    }

    public SettingsPresenterFactoryBuilder setAppComponent(CoreModule appComponent) {
      // Rejects null as soon as the value is set, rather than waiting until build.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public SettingsPresenterFactoryBuilder setModule(SettingsViewModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public SettingsPresenter.SettingsPresenterProvider build() {
      // build fails if either setter was never called.
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, SettingsViewModule.class);
      return new SettingsPresenterFactory(appComponent, module);
    }
  }
}

/*
 * Wires a NewsPresenter from a CoreModule and a NewsModule. The Builder collects both, build()
 * fails if either is missing, and get() then builds a presenter using the network client and
 * portfolio service from the core module, plus the store and view from the news module.
 */
package com.mirovel.android.deniz.model.news;

import mirovel.core.CoreModule;
import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvidePortfolioServiceFactory;

import dagger.internal.Preconditions;

final class NewsPresenterFactory implements NewsPresenter.Provider {
  private final CoreModule appComponent;

  private final NewsModule module;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NewsPresenter get(){
    return new NewsPresenter(
      ProvideNetworkClientFactory.provide(appComponent),
      ProvidePortfolioServiceFactory.provide(appComponent),
      NewsStoreProvider.provideStore(module),
      NewsViewProvider.provideView(module));
  }

  private NewsPresenterFactory(CoreModule appComponent, NewsModule module) {
    this.appComponent = appComponent;
    this.module = module;
  }

  static final class Builder {
    private CoreModule appComponent;

    private NewsModule module;

    /**
     * Fails if either setter was never called, so get() always has both modules.
     */
    public NewsPresenter.Provider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, NewsModule.class);
      return new NewsPresenterFactory(appComponent, module);
    }

    /**
     * Rejects null at once, so a mistake is caught where the value is set rather than at build().
     */
    public Builder module(NewsModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder appComponent(CoreModule appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    private Builder() {
    }
  }
}

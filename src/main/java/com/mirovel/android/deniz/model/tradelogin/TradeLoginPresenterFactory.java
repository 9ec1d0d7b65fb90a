/*
 * Builds a TradeLoginPresenter from two modules. The TradeLoginModule supplies the view and the
 * step-one task. The core module supplies a tagged logger and the quote and order services. The
 * builder requires both, and each providePresenter call creates a new presenter and asks the
 * module for a new task.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

public final class TradeLoginPresenterFactory implements TradeLoginPresenterProvider {
  private final TradeLoginModule module;

  private final CoreModule appComponent;

  private TradeLoginPresenterFactory(CoreModule appComponent, TradeLoginModule module) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public TradeLoginPresenter providePresenter() {
    // Arguments follow the five-argument TradeLoginPresenter constructor: view, logger, task,
    // quote service, order service. The provider helpers throw NullPointerException if the module
    // yields a null view or task.
    return new TradeLoginPresenter(
        TradeLoginViewProvider.provide(module),
        ProvideTaggedLoggerFactory.provide(appComponent),
        TradeLoginTaskProvider.provide(module),
        ProvideQuoteServiceFactory.provide(appComponent),
        ProvideOrderServiceFactory.provide(appComponent));
  }

  public static final class Builder {
    private TradeLoginModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    public TradeLoginPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, TradeLoginModule.class);
      return new TradeLoginPresenterFactory(appComponent, module);
    }

    public Builder setModule(TradeLoginModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

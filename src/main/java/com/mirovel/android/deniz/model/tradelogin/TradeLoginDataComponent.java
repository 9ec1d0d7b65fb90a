/*
 * Builds a TradeLoginPresenter from two sources. The core module supplies a tagged logger and the
 * quote and order services. The login module supplies the first-step task, the HTTP client and the
 * login view. Both modules are required at build time, and each getPresenter call creates a new
 * presenter.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

/**
 * Wires a TradeLoginPresenter from the core module and the login module.
 */
public final class TradeLoginDataComponent implements LoginPresenterProvider {
  private final CoreModule appComponent;

  private final TradeLoginPresenter.LoginModule loginModule;

  private TradeLoginDataComponent(CoreModule appComponent, TradeLoginPresenter.LoginModule loginModule) {
    this.appComponent = appComponent;
    this.loginModule = loginModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public TradeLoginPresenter getPresenter() {
    // Uses a six-argument TradeLoginPresenter constructor, whose order is fixed: logger, step-one
    // task, HTTP client, quote service, order service, view.
    return new TradeLoginPresenter(
        ProvideTaggedLoggerFactory.provide(appComponent),
        ProvideLoginStep1TaskFactory.provideLoginStep1Task(loginModule),
        ProvideHttpClientFactory.provideHttpClient(loginModule),
        ProvideQuoteServiceFactory.provide(appComponent),
        ProvideOrderServiceFactory.provide(appComponent),
        ProvideLoginViewFactory.provideLoginView(loginModule));
  }

  public static final class Builder {
    private CoreModule appComponent;

    private TradeLoginPresenter.LoginModule loginModule;

    private Builder() {
    }

    public LoginPresenterProvider build() {
      // Both modules are mandatory here, unlike the task factories that default the request
      // module; a missing one throws IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(loginModule, TradeLoginPresenter.LoginModule.class);
      return new TradeLoginDataComponent(appComponent, loginModule);
    }

    public Builder setLoginModule(TradeLoginPresenter.LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

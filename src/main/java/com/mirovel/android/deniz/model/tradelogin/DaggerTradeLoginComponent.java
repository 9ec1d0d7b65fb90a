/*
 * Builds LoginStep2Presenter objects from a CoreModule and a LoginStep2Dependencies, and both are
 * required before build(). Each provideStep2Presenter call creates a new presenter. The logger and
 * the quote and order services come from the core module, while the task, the step-one response,
 * the view and the navigation come from the login dependencies.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;

import dagger.internal.Preconditions;

public final class DaggerTradeLoginComponent implements LoginStep2PresenterProvider {
  private final CoreModule appComponent;

  private final LoginStep2Dependencies loginModule;

  private DaggerTradeLoginComponent(CoreModule appComponentParam, LoginStep2Dependencies loginModuleParam) {

    this.appComponent = appComponentParam;
    this.loginModule = loginModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LoginStep2Presenter provideStep2Presenter() {
    // The arguments are positional, so their order must match the LoginStep2Presenter constructor.
    // Each login-dependency provider throws if its source returns null.
    return new LoginStep2Presenter(
        ProvideTaggedLoggerFactory.provide(appComponent),
        ProvideLoginStep2TaskFactory.provideLoginStep2Task(loginModule),
        ProvideQuoteServiceFactory.provide(appComponent),
        ProvideOrderServiceFactory.provide(appComponent),
        ProvideLoginStep1ResponseFactory.provideLoginStep1Response(loginModule),
        ProvideSettingsFactory.provideSettings(loginModule),
        ProvideServiceFactory.provideService(loginModule));
  }

  public static final class Builder {
    private CoreModule appComponent;

    private LoginStep2Dependencies loginModule;

    private Builder() {
    }

    /**
     * Both requirements are checked before construction, so a missing module fails here rather
     * than in provideStep2Presenter.
     */
    public LoginStep2PresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(loginModule, LoginStep2Dependencies.class);
      return new DaggerTradeLoginComponent(appComponent, loginModule);
    }

    public Builder setLoginModule(LoginStep2Dependencies loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

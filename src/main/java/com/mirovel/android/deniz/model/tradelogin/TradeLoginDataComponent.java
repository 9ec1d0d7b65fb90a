package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

/**
 * Wires a DenizLoginPresenter from the core module and the login module.
 */
public final class TradeLoginDataComponent implements LoginPresenterProvider {
  private final CoreModule appComponent;

  private final DenizLoginPresenter.LoginModule loginModule;

  private TradeLoginDataComponent(CoreModule appComponent, DenizLoginPresenter.LoginModule loginModule) {
    this.appComponent = appComponent;
    this.loginModule = loginModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DenizLoginPresenter getPresenter() {
    // Each call builds a new presenter.
    return new DenizLoginPresenter(
        ProvideTaggedLoggerFactory.provide(appComponent),
        ProvideLoginStep1TaskFactory.provide(loginModule),
        ProvideHttpClientFactory.provide(loginModule),
        ProvideQuoteServiceFactory.provide(appComponent),
        ProvideOrderServiceFactory.provide(appComponent),
        ProvideLoginViewFactory.provide(loginModule));
  }

  public static final class Builder {
    private CoreModule appComponent;

    private DenizLoginPresenter.LoginModule loginModule;

    private Builder() {
    }

    /**
     * Both modules are required, and build throws if either was never set.
     */
    public LoginPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(loginModule, DenizLoginPresenter.LoginModule.class);
      return new TradeLoginDataComponent(appComponent, loginModule);
    }

    /**
     * The setters reject null at once, not later at build time.
     */
    public Builder setLoginModule(DenizLoginPresenter.LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

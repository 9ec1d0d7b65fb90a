/*
 * Produces configured LoginStep1Task instances for the LoginStep1TaskProvider contract. The
 * builder requires a CoreModule and defaults the RequestModule when none is given. Each getTask
 * call takes a task from LoginStep1TaskFactory.create and injects into it. Core-module providers
 * supply analytics, the repository, the trade, portfolio, order and quote services, networking,
 * preferences, feature registry, storage, logging and core configuration. The request module
 * supplies settings, config and login config. It works the same way as LoginStep1TaskFactory2 does
 * for LoginStep1Task2.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mirovel.core.CoreModule;
import mirovel.core.ProvideAnalyticsTrackerFactory;
import mirovel.core.ProvideCoreConfigurationFactory;
import mirovel.core.ProvideFeatureRegistryFactory;
import mirovel.core.ProvideLoggerFactory;
import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePortfolioServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideRepositoryFactory;
import mirovel.core.ProvideStorageFactory;
import mirovel.core.ProvideTradeServiceFactory;
import core.sdk.shared.base.infra.request.ProvideConfigFactory;
import core.sdk.shared.base.infra.request.ProvideLoginConfigFactory;
import core.sdk.shared.base.infra.request.ProvideSettingsFactory;
import app.core.sdk.lib.common.network.RequestModule;
import core.sdk.shared.base.infra.request.TaskInjector;
import app.core.base.BaseRequestInjector;
import dagger.internal.Preconditions;

public final class TradeRequestInjector implements LoginStep1TaskProvider {
  /**
   * Source of the app-wide services; build throws if it was never set.
   */
  private final CoreModule appComponent;

  /**
   * Source of settings and request configuration; build supplies a default when none was set.
   */
  private final RequestModule configModule;

  private TradeRequestInjector(CoreModule appComponent, RequestModule configModule) {
    this.appComponent = appComponent;
    this.configModule = configModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * TaskInjector first sets the tracker, settings and configs, then BaseRequestInjector fills in
   * services and infrastructure. The same instance is returned for chaining. If any provider
   * throws, the exception reaches the getTask caller instead of returning a partly injected task.
   */
  private LoginStep1Task configure(LoginStep1Task loginStep1Task) {
    TaskInjector.injectAnalyticsTracker(loginStep1Task, ProvideAnalyticsTrackerFactory.provide(appComponent));
    TaskInjector.injectSettings(loginStep1Task, ProvideSettingsFactory.provide(configModule));
    TaskInjector.injectConfig(loginStep1Task, ProvideConfigFactory.provide(configModule));
    TaskInjector.injectLoginConfig(loginStep1Task, ProvideLoginConfigFactory.provide(configModule));
    BaseRequestInjector.injectRepository(loginStep1Task, ProvideRepositoryFactory.provide(appComponent));
    BaseRequestInjector.injectTradeService(loginStep1Task, ProvideTradeServiceFactory.provide(appComponent));
    BaseRequestInjector.injectPortfolioService(loginStep1Task, ProvidePortfolioServiceFactory.provide(appComponent));
    BaseRequestInjector.injectOrderService(loginStep1Task, ProvideOrderServiceFactory.provide(appComponent));
    BaseRequestInjector.injectQuoteService(loginStep1Task, ProvideQuoteServiceFactory.provide(appComponent));
    BaseRequestInjector.injectNetworkClient(loginStep1Task, ProvideNetworkClientFactory.provide(appComponent));
    BaseRequestInjector.injectPreferenceStore(loginStep1Task, ProvidePreferenceStoreFactory.provide(appComponent));
    BaseRequestInjector.injectFeatureRegistry(loginStep1Task, ProvideFeatureRegistryFactory.provide(appComponent));
    BaseRequestInjector.injectStorage(loginStep1Task, ProvideStorageFactory.provide(appComponent));
    BaseRequestInjector.injectLogger(loginStep1Task, ProvideLoggerFactory.provide(appComponent));
    BaseRequestInjector.injectCoreConfiguration(loginStep1Task, ProvideCoreConfigurationFactory.provide(appComponent));
    return loginStep1Task;
  }

  @Override
  public LoginStep1Task getTask() {
    // The task comes from LoginStep1TaskFactory.create and is injected on every call before it is
    // handed out.
    return configure(LoginStep1TaskFactory.create());
  }

  public static final class Builder {
    private CoreModule appComponent;

    private RequestModule configModule;

    private Builder() {
    }

    /**
     * Only the core module is mandatory, and leaving it out makes checkBuilderRequirement throw
     * IllegalStateException. A missing request module is replaced by a new RequestModule.
     */
    public LoginStep1TaskProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      if (configModule == null) {
        this.configModule = new RequestModule();
      }
      return new TradeRequestInjector(appComponent, configModule);
    }

    public Builder setAppComponent(CoreModule appComponent) {
      // Both setters throw NullPointerException on null, so the default in build applies only when
      // setConfigModule was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setConfigModule(RequestModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }
  }
}

/*
 * Assembles ready-to-use LoginStep1Task2 instances. The builder requires a CoreModule and takes an
 * optional RequestModule. Each provideTask call creates a new task and fills its fields through
 * static provider factories and injector methods. App-wide services such as the repository, the
 * trade, portfolio, order and quote services, storage and the logger come from the core module.
 * Settings, config and login config come from the request module.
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

public final class LoginStep1TaskFactory2 implements LoginStep1TaskProvider2 {
  /**
   * Source of the app-wide dependencies; the builder refuses to build without it.
   */
  private final CoreModule appComponent;

  /**
   * Source of settings and request configuration; build substitutes a default RequestModule when
   * none was set.
   */
  private final RequestModule configModule;

  private LoginStep1TaskFactory2(CoreModule appComponent, RequestModule configModule) {
    this.appComponent = appComponent;
    this.configModule = configModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * TaskInjector first sets the analytics tracker, settings and both configs, then
   * BaseRequestInjector fills in services and infrastructure. The same instance is returned so
   * that provideTask can chain the call. If a provider throws, the exception reaches the
   * provideTask caller and no task is returned.
   */
  private LoginStep1Task2 configure(LoginStep1Task2 loginStep1Task2) {
    TaskInjector.injectAnalyticsTracker(loginStep1Task2, ProvideAnalyticsTrackerFactory.provide(appComponent));
    TaskInjector.injectSettings(loginStep1Task2, ProvideSettingsFactory.provide(configModule));
    TaskInjector.injectConfig(loginStep1Task2, ProvideConfigFactory.provide(configModule));
    TaskInjector.injectLoginConfig(loginStep1Task2, ProvideLoginConfigFactory.provide(configModule));
    BaseRequestInjector.injectRepository(loginStep1Task2, ProvideRepositoryFactory.provide(appComponent));
    BaseRequestInjector.injectTradeService(loginStep1Task2, ProvideTradeServiceFactory.provide(appComponent));
    BaseRequestInjector.injectPortfolioService(loginStep1Task2, ProvidePortfolioServiceFactory.provide(appComponent));
    BaseRequestInjector.injectOrderService(loginStep1Task2, ProvideOrderServiceFactory.provide(appComponent));
    BaseRequestInjector.injectQuoteService(loginStep1Task2, ProvideQuoteServiceFactory.provide(appComponent));
    BaseRequestInjector.injectNetworkClient(loginStep1Task2, ProvideNetworkClientFactory.provide(appComponent));
    BaseRequestInjector.injectPreferenceStore(loginStep1Task2, ProvidePreferenceStoreFactory.provide(appComponent));
    BaseRequestInjector.injectFeatureRegistry(loginStep1Task2, ProvideFeatureRegistryFactory.provide(appComponent));
    BaseRequestInjector.injectStorage(loginStep1Task2, ProvideStorageFactory.provide(appComponent));
    BaseRequestInjector.injectLogger(loginStep1Task2, ProvideLoggerFactory.provide(appComponent));
    BaseRequestInjector.injectCoreConfiguration(loginStep1Task2, ProvideCoreConfigurationFactory.provide(appComponent));
    return loginStep1Task2;
  }

  @Override
  public LoginStep1Task2 provideTask() {
    // Goes through LoginStep1TaskCreator.create, so each call yields a distinct LoginStep1Task2
    // instance that is fully injected before it is returned.
    return configure(LoginStep1TaskCreator.create());
  }

  public static final class Builder {
    private CoreModule appComponent;

    private RequestModule configModule;

    private Builder() {
    }

    /**
     * Dagger's checkBuilderRequirement throws IllegalStateException when no app component was set.
     * Unlike the core module, the request module is optional.
     */
    public LoginStep1TaskProvider2 build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      if (configModule == null) {
        this.configModule = new RequestModule();
      }
      return new LoginStep1TaskFactory2(appComponent, configModule);
    }

    public Builder setAppComponent(CoreModule appComponent) {
      // Both setters throw NullPointerException on null, so the default request module is used
      // only when setConfigModule was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setConfigModule(RequestModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }
  }
}

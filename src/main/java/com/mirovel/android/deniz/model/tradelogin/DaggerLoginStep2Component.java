/*
 * Assembles LoginStep2Task instances together with their dependencies. A Builder collects a
 * required CoreModule and an optional RequestModule, and build() creates the component from them.
 * Each getStep2Task() call creates a new task and fills its members from the two modules. The
 * request handler, scheduler and event bus come from the RequestModule, while services, storage,
 * logging and configuration come from the CoreModule.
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
import platform.core.android.base.common.network.ProvideRequestEventBusFactory;
import platform.core.android.base.common.network.ProvideRequestHandlerFactory;
import platform.core.android.base.common.network.ProvideRequestSchedulerFactory;
import app.core.sdk.lib.common.network.RequestModule;
import platform.core.android.base.common.network.TradeTaskMembersInjector;
import app.core.base.BaseRequestInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginStep2Component implements LoginStep2Component {
  /**
   * Source of the request handler, scheduler and event bus. It is a default instance when the
   * builder was given none.
   */
  private final RequestModule module;

  /**
   * Source of every other member injected into the task.
   */
  private final CoreModule appComponent;

  private DaggerLoginStep2Component(CoreModule appComponentParam, RequestModule moduleParam) {

    this.module = moduleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LoginStep2Task getStep2Task() {
    // Makes a fresh task on each call with nothing cached, so two calls yield two tasks with
    // separate state.
    LoginStep2Task loginStep2Task = LoginStep2TaskFactory.create();
    injectStep2Task(loginStep2Task);
    return loginStep2Task;
  }

  /**
   * Sets the task's members through the two injector classes and returns the same instance it was
   * given.
   */
  private LoginStep2Task injectStep2Task(LoginStep2Task instance) {
    TradeTaskMembersInjector.injectAnalyticsTracker(instance, ProvideAnalyticsTrackerFactory.provide(appComponent));
    TradeTaskMembersInjector.injectRequestHandler(instance, ProvideRequestHandlerFactory.provide(module));
    TradeTaskMembersInjector.injectRequestScheduler(instance, ProvideRequestSchedulerFactory.provide(module));
    TradeTaskMembersInjector.injectRequestEventBus(instance, ProvideRequestEventBusFactory.provide(module));
    BaseRequestInjector.injectRepository(instance, ProvideRepositoryFactory.provide(appComponent));
    BaseRequestInjector.injectTradeService(instance, ProvideTradeServiceFactory.provide(appComponent));
    BaseRequestInjector.injectPortfolioService(instance, ProvidePortfolioServiceFactory.provide(appComponent));
    BaseRequestInjector.injectOrderService(instance, ProvideOrderServiceFactory.provide(appComponent));
    BaseRequestInjector.injectQuoteService(instance, ProvideQuoteServiceFactory.provide(appComponent));
    BaseRequestInjector.injectNetworkClient(instance, ProvideNetworkClientFactory.provide(appComponent));
    BaseRequestInjector.injectPreferenceStore(instance, ProvidePreferenceStoreFactory.provide(appComponent));
    BaseRequestInjector.injectFeatureRegistry(instance, ProvideFeatureRegistryFactory.provide(appComponent));
    BaseRequestInjector.injectStorage(instance, ProvideStorageFactory.provide(appComponent));
    BaseRequestInjector.injectLogger(instance, ProvideLoggerFactory.provide(appComponent));
    BaseRequestInjector.injectCoreConfiguration(instance, ProvideCoreConfigurationFactory.provide(appComponent));
    return instance;
  }

  /**
   * Collects the modules before construction. Each setter returns this for chaining and may be
   * called again to replace a value.
   */
  public static final class Builder {
    private RequestModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    /**
     * Throws if setAppComponent was never called. A missing RequestModule is not an error and
     * falls back to a new default one.
     */
    public LoginStep2Component build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      if (module == null) {
        this.module = new RequestModule();
      }
      return new DaggerLoginStep2Component(appComponent, module);
    }

    /**
     * A null argument throws here at once rather than later in build().
     */
    public Builder setModule(RequestModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

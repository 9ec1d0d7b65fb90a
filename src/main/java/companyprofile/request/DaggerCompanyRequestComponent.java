/*
 * Builds injected CompanyRequestImpl objects from a symbol holder, a CoreModule and a
 * RequestModule. The Builder requires the holder and the CoreModule, and creates a default
 * RequestModule when none is set. Each get call constructs a new request with the holder's symbol,
 * then fills its inherited fields by setter injection. The HTTP client, session and Retrofit come
 * from the RequestModule; the analytics tracker and the BaseRequest services come from the
 * CoreModule. The component keeps no instances, so each get call runs every provider again.
 */
package companyprofile.request;

import app.finance.android.core.network.http.HttpRequest_MembersInjector;
import app.finance.android.core.network.http.ProvideHttpClientFactory;
import app.finance.android.core.network.http.ProvideRetrofitFactory;
import app.finance.android.core.network.http.ProvideSessionFactory;
import app.core.sdk.lib.common.network.RequestModule;
import app.finance.android.core.base.BaseRequest_MembersInjector;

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

import dagger.internal.Preconditions;

public final class DaggerCompanyRequestComponent implements CompanyRequestProvider {
  private final CompanyRequestSymbolHolder module;

  private final CoreModule coreComponent;

  private final RequestModule helperModule;

  /**
   * Returns a new instance per call; for example, two calls yield two distinct requests, each with
   * its own callback slot.
   */
  @Override
  public CompanyRequestImpl get() {
    CompanyRequestImpl instance =
        CompanyRequestImpl_Factory.newInstance(
            CompanyRequestModule_ProvideSymbolFactory.provideSymbol(module));
    // Injection runs after construction, so the constructor cannot use any injected field; those
    // fields are set only once this call returns.
    injectCompanyRequestImpl(instance);
    return instance;
  }

  // Fills the request's injected dependencies from the core and request modules.
  private CompanyRequestImpl injectCompanyRequestImpl(CompanyRequestImpl instance) {
    // Of the HttpRequest fields, only the tracker comes from the CoreModule; the client, session
    // and Retrofit come from helperModule, which is the settings store when built through
    // CompanyRequestImpl.create.
    HttpRequest_MembersInjector.setAnalyticsTracker(
        instance, ProvideAnalyticsTrackerFactory.provide(coreComponent));
    HttpRequest_MembersInjector.setHttpClient(instance, ProvideHttpClientFactory.provide(helperModule));
    HttpRequest_MembersInjector.setSession(instance, ProvideSessionFactory.provide(helperModule));
    HttpRequest_MembersInjector.setRetrofit(instance, ProvideRetrofitFactory.provide(helperModule));
    // Every BaseRequest field from here on is taken from the CoreModule passed to
    // setCoreComponent.
    BaseRequest_MembersInjector.setRepository(instance, ProvideRepositoryFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setTradeService(
        instance, ProvideTradeServiceFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setPortfolioService(
        instance, ProvidePortfolioServiceFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setOrderService(
        instance, ProvideOrderServiceFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setQuoteService(
        instance, ProvideQuoteServiceFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setNetworkClient(
        instance, ProvideNetworkClientFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setPreferenceStore(
        instance, ProvidePreferenceStoreFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setFeatureRegistry(
        instance, ProvideFeatureRegistryFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setStorage(instance, ProvideStorageFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setLogger(instance, ProvideLoggerFactory.provide(coreComponent));
    BaseRequest_MembersInjector.setCoreConfiguration(
        instance, ProvideCoreConfigurationFactory.provide(coreComponent));
    return instance;
  }

  /**
   * Copies the builder's modules after build has validated or defaulted them, so none of the three
   * fields is null.
   */
  private DaggerCompanyRequestComponent(Builder builder) {
    this.module = builder.module;
    this.coreComponent = builder.coreComponent;
    this.helperModule = builder.helperModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CompanyRequestSymbolHolder module;

    private CoreModule coreComponent;

    private RequestModule helperModule;

    private Builder() {}

    public CompanyRequestProvider build() {
      // Throws IllegalStateException if setModule or setCoreComponent was skipped.
      Preconditions.checkBuilderRequirement(module, CompanyRequestSymbolHolder.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreModule.class);
      // Unlike the other two modules, the RequestModule is optional: a plain new RequestModule is
      // used when setHelperModule was not called.
      if (helperModule == null) {
        this.helperModule = new RequestModule();
      }
      return new DaggerCompanyRequestComponent(this);
    }

    public Builder setModule(CompanyRequestSymbolHolder companyRequestSymbolHolder) {
      // A null argument is rejected here with NullPointerException rather than at build.
      this.module = Preconditions.checkNotNull(companyRequestSymbolHolder);
      return this;
    }

    public Builder setCoreComponent(CoreModule coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setHelperModule(RequestModule helperModule) {
      // Passing null fails immediately, so null cannot be used to fall back to the default
      // RequestModule.
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }
  }
}

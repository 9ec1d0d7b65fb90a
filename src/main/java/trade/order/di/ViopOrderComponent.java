/*
 * Assembles ViopOrderPresenter instances from an OrderModule and the shared CoreModule. After
 * build confirms both are set, each get call creates an OrderController and a ViopOrderForm. Both
 * come from the module's factories and the core services, and a new presenter is then constructed
 * around them.
 */
package trade.order.di;

import app.trade.stockform.ViopOrderForm;

import dagger.internal.Preconditions;

import mirovel.core.CoreModule;
import mirovel.core.ProvideFeatureRegistryFactory;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import app.core.trade.order.viop.contract.controller.OrderController;

public final class ViopOrderComponent implements ViopOrderPresenterProvider {
  private final OrderModule module;

  private final CoreModule appComponent;

  private OrderController createOrderController() {
    return ModulePresenterFactory.providePresenter(module, ProvideTaggedLoggerFactory.provide(appComponent), ModuleSessionFactory.provideSession(module), ProvidePreferenceStoreFactory.provide(appComponent), ProvideFeatureRegistryFactory.provide(appComponent));
  }

  private ViopOrderForm createOrderForm() {
    return ModuleInteractorFactory.provideInteractor(module, ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent));
  }

  @Override
  public ViopOrderPresenter get() {
    // By position these fill viopSession, viopRepository, tradeSession, orderForm, orderState,
    // orderList, orderSender, view and symbolResolver. The controller made here becomes the
    // presenter's symbolResolver, which then receives its ViopSymbolHolder listener.
    return new ViopOrderPresenter(ProvidePreferenceStoreFactory.provide(appComponent), ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent), createOrderForm(), ModuleModelFactory.provideModel(module), ModelSubjectFactory.provideModelSubject(module), ProvideTaggedLoggerFactory.provide(appComponent), ModuleNavigatorFactory.provideNavigator(module), createOrderController());
  }

  private ViopOrderComponent(CoreModule appComponentParam, OrderModule moduleParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OrderModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    public Builder module(OrderModule moduleParam) {
      // A null argument throws NullPointerException here; a setter that is never called is caught
      // by build instead.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder appComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ViopOrderPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      // checkBuilderRequirement throws IllegalStateException while either value is still null, so
      // the private constructor always gets both.
      Preconditions.checkBuilderRequirement(module, OrderModule.class);
      return new ViopOrderComponent(appComponent, module);
    }
  }
}

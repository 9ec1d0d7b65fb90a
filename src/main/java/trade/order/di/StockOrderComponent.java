/*
 * Assembles an OrderPresenter from a PresenterModule and the shared CoreModule, and build requires
 * both. Each get call first makes two helpers: a StockModifyForm from the order router factory and
 * an OrderDispatcher from the trade order presenter factory. It then passes them, with core
 * services and objects from the module, to a new OrderPresenter.
 */
package trade.order.di;

import app.trade.stockform.StockModifyForm;

import dagger.internal.Preconditions;

import mirovel.core.CoreModule;
import mirovel.core.ProvideFeatureRegistryFactory;
import mirovel.core.ProvideNetworkClientFactory;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import app.core.trade.search.OrderDispatcher;

public final class StockOrderComponent implements OrderPresenterProvider {
  private final PresenterModule module;

  private final CoreModule appComponent;

  private StockModifyForm createOrderStore() {
    return ProvideOrderRouterFactory.provideOrderRouter(module, ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent), ProvideSymbolRepositoryFactory.provideSymbolRepository(module), ProvideNetworkClientFactory.provide(appComponent));
  }

  private OrderDispatcher createOrderProcessor() {
    return ProvideTradeOrderPresenterFactory.provideTradeOrderPresenter(module, ProvideTaggedLoggerFactory.provide(appComponent), ProvideRequestHandlerFactory.provideRequestHandler(module), ProvideQuoteServiceFactory.provide(appComponent), ProvidePreferenceStoreFactory.provide(appComponent), ProvideFeatureRegistryFactory.provide(appComponent));
  }

  @Override
  public OrderPresenter get() {
    // The arguments are positional: order service, order store, order subject, tagged logger, UI
    // callback, model, stock daily order, order processor and preference store. The OrderPresenter
    // constructor must take them in this order.
    return new OrderPresenter(ProvideOrderServiceFactory.provide(appComponent), createOrderStore(), OrderSubjectFactory.provideOrderSubject(module), ProvideTaggedLoggerFactory.provide(appComponent), ProvideUiCallbackFactory.provideUiCallback(module), PresenterModelFactory.provideModel(module), ProvideStockDailyOrderFactory.provideStockDailyOrder(module), createOrderProcessor(), ProvidePreferenceStoreFactory.provide(appComponent));
  }

  private StockOrderComponent(CoreModule appComponentParam, PresenterModule moduleParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PresenterModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    public Builder module(PresenterModule moduleParam) {
      // A null argument throws NullPointerException at once; a setter that is never called is
      // caught by build instead.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder appComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OrderPresenterProvider build() {
      // checkBuilderRequirement throws IllegalStateException when the value is still null, so a
      // half-filled builder never reaches the private constructor.
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, PresenterModule.class);
      return new StockOrderComponent(appComponent, module);
    }
  }
}

/*
 * Builds StockOrderPresenter instances from a StockOrderModule and the shared CoreModule, and
 * build requires both. Each get call makes a StockOrderRequest for the module's mode. It then
 * constructs a new presenter around that request with core services and the module's state,
 * subject, view and dispatcher.
 */
package trade.order.di;

import app.trade.stockform.StockOrderRequest;

import dagger.internal.Preconditions;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;

public final class StockOrderPresenterComponent implements StockOrderPresenterProvider {
  private final StockOrderModule module;

  private final CoreModule appComponent;

  private StockOrderRequest createOrderProcessor() {
    // Example: a module made with NORMAL yields NORMAL from provideMode, so
    // StockOrderRequest.create receives NORMAL. A null mode throws NullPointerException before
    // anything is created.
    return StockOrderProcessorProvider.provideOrderProcessor(module, StockOrderModeProvider.provideMode(module), ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent));
  }

  @Override
  public StockOrderPresenter get() {
    // By position these fill quoteRepository, tradeSession, order, orderBuilder, orderList,
    // orderSender, view, orderStream and symbolResolver, so reordering either side breaks the
    // wiring.
    return new StockOrderPresenter(ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent), StockOrderStateProvider.provideOrderState(module), createOrderProcessor(), StockOrderListProvider.provideOrderList(module), ProvideTaggedLoggerFactory.provide(appComponent), module.getView(), StockOrderStoreProvider.provideOrderStore(module), ProvidePreferenceStoreFactory.provide(appComponent));
  }

  private StockOrderPresenterComponent(CoreModule appComponentParam,
      StockOrderModule moduleParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StockOrderModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    public Builder module(StockOrderModule moduleParam) {
      // A null argument throws NullPointerException here; an omitted setter is caught by build
      // with IllegalStateException.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder appComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StockOrderPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, StockOrderModule.class);
      return new StockOrderPresenterComponent(appComponent, module);
    }
  }
}

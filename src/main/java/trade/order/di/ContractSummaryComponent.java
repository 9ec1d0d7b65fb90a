/*
 * Assembles a TradeOrderPresenter from a TradeModule and the shared CoreModule. The builder
 * collects both, and build checks that both are present. Each get call then resolves every
 * dependency through the static provider factories and constructs a new presenter. The order
 * ticket is made first, by the order router factory, from the quote and order services.
 */
package trade.order.di;

import app.trade.stockform.ViopOrderTicket;

import dagger.internal.Preconditions;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;

public final class ContractSummaryComponent implements TradeOrderPresenterProvider {
  private final TradeModule module;

  private final CoreModule appComponent;

  private ViopOrderTicket createOrderTicket() {
    return ProvideOrderRouterProviderFactory.provideOrderRouter(module, ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent));
  }

  @Override
  public TradeOrderPresenter get() {
    // The arguments are positional and must match the TradeOrderPresenter constructor: quote
    // service, order service, preference store, ticket, trade model, order source, tagged logger,
    // view and trade settings.
    return new TradeOrderPresenter(ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent), ProvidePreferenceStoreFactory.provide(appComponent), createOrderTicket(), ProvideTradeModelFactory.provideTradeModel(module), StockOrderSourceProvider.provideSource(module), ProvideTaggedLoggerFactory.provide(appComponent), module.provideView(), ProvideTradeSettingsFactory.provideTradeSettings(module));
  }

  private ContractSummaryComponent(CoreModule appComponentParam, TradeModule moduleParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TradeModule module;

    private CoreModule appComponent;

    private Builder() {
    }

    public Builder module(TradeModule moduleParam) {
      // A null argument throws NullPointerException here; a setter that is never called is caught
      // later by build instead.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder appComponent(CoreModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TradeOrderPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, TradeModule.class);
      return new ContractSummaryComponent(appComponent, module);
    }
  }
}

/*
 * Assembles a StockDailyOrderPresenter by hand from a CoreModule and a StockDailyOrderModule. The
 * Builder collects both, build() checks that each was set and returns the component as a
 * StockDailyOrderPresenterProvider, and get() asks the static provider classes for every
 * constructor argument. Nothing is cached, so each get() call runs all the providers again and
 * constructs a new presenter.
 */
package app.trade.order.presenter;

import com.mirovel.android.core.configuration.trademodel.TradeAccounts;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePortfolioServiceFactory;
import mirovel.core.ProvideQuoteServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import app.trade.client.core.market.data.stream.DataStream;

import dagger.internal.Preconditions;

import java.util.Map;

public final class StockDailyOrderComponent implements StockDailyOrderPresenterProvider {
  public static Builder builder() {
    return new Builder();
  }

  private final CoreModule appComponent;

  private final StockDailyOrderModule module;

  private StockDailyOrderComponent(CoreModule appComponentParam,
                                  StockDailyOrderModule moduleParam) {
    appComponent = appComponentParam;
    module = moduleParam;
  }

  /**
   * Evaluated again on every call; get() calls it once for each presenter it builds.
   */
  private TradeAccounts getTradeModelConfig() {
    return (ProvideTradeModelFactory.provideTradeModel(module, ProvideOrderServiceFactory.provide(appComponent)));

  }

  /**
   * Like getTradeModelConfig, this is not memoised, so each presenter receives whatever map this
   * call returns.
   */
  private Map<String, DataStream> getStreams() {
    return (ProvideStockRuleMapFactory.provideStockRuleMap(module, ProvidePortfolioServiceFactory.provide(appComponent), ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent)));

  }

  /**
   * Argument order must match the presenter constructor's parameter order, because every argument
   * is passed by position.
   */
  @Override
  public StockDailyOrderPresenter get( ) {
    return new StockDailyOrderPresenter(
        ProvideTaggedLoggerFactory.provide(appComponent), 
        ProvideTradeSettingsFactory.provideTradeSettings(module), 
        ProvideSessionInfoFactory.provideSessionInfo(module), 
        ProvidePortfolioServiceFactory.provide(appComponent), 
        getTradeModelConfig(), 
        getStreams(), 
        StockOrderModelProvider.provideOrderModel(module));
  }

  public static final class Builder {
    private CoreModule appComponent;

    private StockDailyOrderModule module;

    private Builder() {
    }

    /**
     * checkBuilderRequirement fails if setAppComponent or setModule was never called, so both
     * setters must run before build().
     */
    public StockDailyOrderPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, StockDailyOrderModule.class);
      return new StockDailyOrderComponent(appComponent, module);
    }

    /**
     * A null argument fails here at once. An argument that was never set fails later, in build().
     */
    public Builder setAppComponent(CoreModule appComponentParam) {
      Preconditions.checkNotNull(appComponentParam);
      this.appComponent = (CoreModule) appComponentParam;
    return this;
    }

    public Builder setModule(StockDailyOrderModule moduleParam) {
      Preconditions.checkNotNull(moduleParam);
      this.module = (StockDailyOrderModule) moduleParam;
    return this;
    }
  }
}

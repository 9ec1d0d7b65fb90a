/*
 * Assembles a ViopDailyOrderPresenter by hand from a CoreModule and a ViopDailyOrderModule. The
 * Builder collects both, build() checks that each was set, and get() gathers every constructor
 * argument from the static provider classes. Nothing is cached, so each get() call runs the
 * providers again and constructs a new presenter with the module's callback, feed and a new
 * session object.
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

public final class ViopDailyOrderComponent implements ViopDailyOrderPresenterProvider {
  public static Builder builder() {
    return new Builder();
  }

  private final CoreModule appComponent;

  private final ViopDailyOrderModule module;

  private ViopDailyOrderComponent(CoreModule appComponentParam,
                                  ViopDailyOrderModule moduleParam) {
    appComponent = appComponentParam;
    module = moduleParam;
  }

  /**
   * Evaluated again on every call, so each presenter gets the account configuration current at the
   * time of get().
   */
  private TradeAccounts getTradeModelConfig() {
    return (ViopTradeModelConfigProvider.provideTradeModelConfig(module, ProvideOrderServiceFactory.provide(appComponent)));

  }

  /**
   * Also not memoised; each get() call builds a stream map through the provider again.
   */
  private Map<String, DataStream> getStreams() {
    return (ViopOrderStreamsProvider.provideStreams(module, ProvidePortfolioServiceFactory.provide(appComponent), ProvideQuoteServiceFactory.provide(appComponent), ProvideOrderServiceFactory.provide(appComponent)));

  }

  /**
   * Arguments are passed by position and must follow the presenter constructor's parameter order.
   */
  @Override
  public ViopDailyOrderPresenter get( ) {
    return new ViopDailyOrderPresenter(
        ProvideTaggedLoggerFactory.provide(appComponent), 
        ViopFeedProvider.provideFeed(module), 
        ViopCallbackProvider.provideCallback(module), 
        ProvidePortfolioServiceFactory.provide(appComponent), 
        getTradeModelConfig(), 
        getStreams(), 
        ViopOrderModelProvider.provideOrderModel(module));
  }

  public static final class Builder {
    private CoreModule appComponent;

    private ViopDailyOrderModule module;

    private Builder() {
    }

    /**
     * Fails if setAppComponent or setModule was never called, so both must run before build().
     */
    public ViopDailyOrderPresenterProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
      Preconditions.checkBuilderRequirement(module, ViopDailyOrderModule.class);
      return new ViopDailyOrderComponent(appComponent, module);
    }

    /**
     * A null argument is rejected here at once; build() then only has to catch a setter that was
     * never called.
     */
    public Builder setAppComponent(CoreModule appComponentParam) {
      Preconditions.checkNotNull(appComponentParam);
      this.appComponent = (CoreModule) appComponentParam;
    return this;
    }

    /**
     * Accepts a new module each time, so a builder reused after build() would wire a later
     * component to the module set last.
     */
    public Builder setModule(ViopDailyOrderModule moduleParam) {
      Preconditions.checkNotNull(moduleParam);
      this.module = (ViopDailyOrderModule) moduleParam;
    return this;
    }
  }
}

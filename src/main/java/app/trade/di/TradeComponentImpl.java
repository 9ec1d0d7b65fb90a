/*
 * Assembles QuickBuySellPresenter instances from a QuickBuySellModule and a CoreModule. The nested
 * builder must receive both modules before build, which checks each and returns the component as a
 * QuickBuySellPresenterProvider; createPresenter then calls twelve static provider factories and
 * passes their results positionally to the presenter constructor.
 */
package app.trade.di;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvidePreferenceStoreFactory;
import mirovel.core.ProvideQuoteServiceFactory;

import dagger.internal.Preconditions;

public final class TradeComponentImpl implements QuickBuySellPresenterProvider {
    private final CoreModule coreModule;
    private final QuickBuySellModule module;

    public static TradeComponentBuilder builder() {
        return new TradeComponentBuilder();
    }

    private TradeComponentImpl(QuickBuySellModule quickBuySellModuleParam, CoreModule coreModuleParam) {
        this.module = quickBuySellModuleParam;
        this.coreModule = coreModuleParam;
    }

    @Override // app.trade.di.QuickBuySellPresenterProvider
    public QuickBuySellPresenter createPresenter() {
        // Nothing is cached here: each call runs all twelve factories again, and any factory whose
        // module method returns null makes this call throw.
        return new QuickBuySellPresenter(ViewProviderFactory.provide(this.module), ProvideQuoteServiceFactory.provide(this.coreModule), ProvideOrderServiceFactory.provide(this.coreModule), ProvidePreferenceStoreFactory.provide(this.coreModule), ProvideSymbolPriceFactory.provide(this.module), ProvideOrderStateFactory.provide(this.module), ProvideBuyPriceFactory.provide(this.module), ProvideTradeFactory.provide(this.module), ProvideStockOrderPresenterFactory.provide(this.module), ProvideTradeStateFactory.provide(this.module), OrderFormProviderFactory.provide(this.module), LabelProviderFactory.provide(this.module));
    }

    public static final class TradeComponentBuilder {
        private CoreModule dependencies;
        private QuickBuySellModule module;

        private TradeComponentBuilder() {
        }

        public TradeComponentBuilder setModule(QuickBuySellModule quickBuySellModuleParameter) {
            // A null module throws at once here instead of surfacing later at build.
            Preconditions.checkNotNull(quickBuySellModuleParameter);
            this.module = quickBuySellModuleParameter;
            return this;
        }

        public TradeComponentBuilder setAppDependencies(CoreModule coreModuleParameter) {
            Preconditions.checkNotNull(coreModuleParameter);
            this.dependencies = coreModuleParameter;
            return this;
        }

        public QuickBuySellPresenterProvider build() {
            // build fails with an IllegalStateException when either setter was never called.
            Preconditions.checkBuilderRequirement(this.module, QuickBuySellModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, CoreModule.class);
            return new TradeComponentImpl(this.module, this.dependencies);
        }
    }
}

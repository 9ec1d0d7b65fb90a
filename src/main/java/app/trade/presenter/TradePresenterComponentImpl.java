/*
 * Builds OrderFormPresenter instances from a CoreModule given to its builder; build requires that
 * module, and each createPresenter call makes a new presenter.
 */
package app.trade.presenter;

import mirovel.core.CoreModule;
import mirovel.core.ProvideOrderServiceFactory;
import mirovel.core.ProvideQuoteServiceFactory;

public final class TradePresenterComponentImpl implements PresenterComponent {
    private final CoreModule dependencies;

    private TradePresenterComponentImpl(CoreModule coreModuleParam) {
        this.dependencies = coreModuleParam;
    }

    public static TradePresenterComponentBuilder builder() {
        return new TradePresenterComponentBuilder();
    }

    @Override // app.trade.presenter.PresenterComponent
    public OrderFormPresenter createPresenter() {
        // The order-service result fills the module-args parameter, which OrderFormPresenter casts
        // to TradeOptionsSettings, and the quote-service result fills the configuration context.
        return new OrderFormPresenter(ProvideOrderServiceFactory.provide(this.dependencies), ProvideQuoteServiceFactory.provide(this.dependencies));
    }

    public static final class TradePresenterComponentBuilder {
        private CoreModule dependencies;

        private TradePresenterComponentBuilder() {
        }

        public TradePresenterComponentBuilder setDependencies(CoreModule coreModuleParameter) {
            dagger.internal.Preconditions.checkNotNull(coreModuleParameter);
            this.dependencies = coreModuleParameter;
            return this;
        }

        public PresenterComponent build() {
            // Throws IllegalStateException when setDependencies was never called; setDependencies
            // itself rejects null.
            dagger.internal.Preconditions.checkBuilderRequirement(this.dependencies, CoreModule.class);
            return new TradePresenterComponentImpl(this.dependencies);
        }
    }
}

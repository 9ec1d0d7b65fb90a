/*
 * Builds AccountPresenter instances from a CoreModule: the builder requires the module, and each
 * get() call makes a new presenter around the PortfolioService obtained from it.
 */
package app.trade.account.presenter;

import mirovel.core.CoreModule;
import mirovel.core.ProvidePortfolioServiceFactory;

import dagger.internal.Preconditions;

final class PresenterFactory implements AccountPresenter.PresenterProvider {
    private final CoreModule appComponent;

    private PresenterFactory(CoreModule appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AccountPresenter get() {
        return new AccountPresenter(ProvidePortfolioServiceFactory.proxyProvidePortfolioService(this.appComponent));
    }

    public static PresenterFactory.PresenterFactoryBuilder create() {
        return new PresenterFactory.PresenterFactoryBuilder();
    }

    static final class PresenterFactoryBuilder {
        private CoreModule appComponent;

        private PresenterFactoryBuilder() {
        }

        public AccountPresenter.PresenterProvider build() {
            // Throws if setAppComponent was never called, so the factory always holds a module to
            // draw the PortfolioService from.
            Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
            return new PresenterFactory(appComponent);
        }

        public PresenterFactory.PresenterFactoryBuilder setAppComponent(CoreModule module) {
            // Null is rejected when it is set, not later in build.
            Preconditions.checkNotNull(module);
            this.appComponent = module;
            return this;
        }
    }
}

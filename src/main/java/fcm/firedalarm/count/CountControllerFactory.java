/*
 * Assembles a CountController from a required CoreModule and a CountModule. The builder checks the
 * modules and fills in a default, and get wires in the portfolio service, a queue taken from the
 * core module and a CountRequest made by the CountModule.
 */
package fcm.firedalarm.count;

import mirovel.core.CoreModule;
import mirovel.core.ProvidePortfolioServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

final class CountControllerFactory implements CountController.CountControllerProvider {
    private final CoreModule coreModule;
    private final CountModule countModule;

    public static CountControllerFactoryBuilder builder() {
        return new CountControllerFactoryBuilder();
    }

    @Override
    public CountController get() {
        // Each call builds a new controller and, through CountControllerModule, a new
        // CountRequest, so no two controllers share a request.
        return new CountController(ProvidePortfolioServiceFactory.provide(coreModule), ProvideTaggedLoggerFactory.provide(coreModule), CountControllerModule.provideCountController(countModule));
    }

    private CountControllerFactory(CoreModule coreModule, CountModule countModule) {
        this.coreModule = coreModule;
        this.countModule = countModule;
    }

    static final class CountControllerFactoryBuilder {
        private CoreModule coreModule;
        private CountModule countModule;

        /**
         * Throws IllegalStateException if setAppComponent was never called. A missing CountModule
         * falls back to a new one.
         */
        public CountController.CountControllerProvider build() {
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            if (countModule == null) {
                countModule = new CountModule();
            }
            return new CountControllerFactory(coreModule, countModule);
        }

        /**
         * Null is rejected at once, so build only ever sees a real module or its default.
         */
        public CountControllerFactoryBuilder setModule(CountModule module) {
            this.countModule = Preconditions.checkNotNull(module);
            return this;
        }

        public CountControllerFactoryBuilder setAppComponent(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        private CountControllerFactoryBuilder() {
        }
    }
}

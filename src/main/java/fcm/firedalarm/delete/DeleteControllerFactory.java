/*
 * Builds a DeleteController from a required CoreModule and a DeleteModule. get pairs a queue taken
 * from the core module with a new DeleteRequest and a new CountController, both made through the
 * DeleteModule.
 */
package fcm.firedalarm.delete;

import mirovel.core.CoreModule;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

final class DeleteControllerFactory implements DeleteController.DeleteControllerProvider {
    private final CoreModule coreModule;
    private final DeleteModule deleteModule;

    public static DeleteControllerFactoryBuilder builder() {
        return new DeleteControllerFactoryBuilder();
    }

    @Override
    public DeleteController get() {
        // Creates a new controller on each call.
        // DeleteControllerProvidesModule.provideDeleteController supplies the CountController,
        // which is the third constructor argument.
        return new DeleteController(ProvideTaggedLoggerFactory.provide(coreModule), DeleteRequestProvidesModule.provideDeleteRequest(deleteModule), DeleteControllerProvidesModule.provideDeleteController(deleteModule));
    }

    private DeleteControllerFactory(CoreModule coreModule, DeleteModule deleteModule) {
        this.coreModule = coreModule;
        this.deleteModule = deleteModule;
    }

    static final class DeleteControllerFactoryBuilder {
        private CoreModule coreModule;
        private DeleteModule deleteModule;

        /**
         * Throws IllegalStateException if setAppComponent was never called. A missing DeleteModule
         * is replaced by a new one.
         */
        public DeleteController.DeleteControllerProvider build() {
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            if (deleteModule == null) {
                deleteModule = new DeleteModule();
            }
            return new DeleteControllerFactory(coreModule, deleteModule);
        }

        /**
         * Rejects null at once, so build only ever sees a real module or its default.
         */
        public DeleteControllerFactoryBuilder setModule(DeleteModule module) {
            this.deleteModule = Preconditions.checkNotNull(module);
            return this;
        }

        public DeleteControllerFactoryBuilder setAppComponent(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        private DeleteControllerFactoryBuilder() {
        }
    }
}

/*
 * Builds DataLoaders wired to the core module's configuration and a request module. A Builder
 * collects both modules; build requires the core module and substitutes a new RequestModule when
 * none was set. Each get returns a fresh loader that shares the factory's two modules.
 */
package app.loader;

import app.core.sdk.lib.common.network.RequestModule;
import dagger.internal.Preconditions;
import mirovel.core.CoreModule;

/**
 * Makes DataLoaders wired to the core's configuration and the given request module; each get()
 * gives a new one.
 */
public final class DataLoaderFactory {

    private final CoreModule coreModule;
    private final RequestModule requestModule;

    private DataLoaderFactory(CoreModule coreModule, RequestModule requestModule) {
        this.coreModule = coreModule;
        this.requestModule = requestModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DataLoader get() {
        DataLoader loader = new DataLoader();
        // The configuration is read from the core module on each get; the factory does not keep
        // it.
        loader.setCoreConfiguration(coreModule.getCoreConfiguration());
        loader.setRequestModule(requestModule);
        return loader;
    }

    public static final class Builder {
        private CoreModule coreModule;
        private RequestModule requestModule;

        private Builder() {
        }

        public Builder setAppComponent(CoreModule coreModule) {
            // Null is rejected here by checkNotNull, so build finds a missing module only when the
            // setter was never called.
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder setModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        /**
         * Without a request module the default one is used.
         */
        public DataLoaderFactory build() {
            // Throws when setAppComponent was never called; only the request module has a
            // fallback.
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            return new DataLoaderFactory(coreModule, requestModule == null ? new RequestModule() : requestModule);
        }
    }
}

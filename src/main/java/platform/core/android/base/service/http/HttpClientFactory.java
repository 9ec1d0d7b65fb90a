package platform.core.android.base.service.http;

import app.core.sdk.lib.common.network.RequestModule;
import dagger.internal.Preconditions;
import mirovel.core.CoreModule;

/**
 * Hands out the HTTP client of the given request module.
 */
public final class HttpClientFactory {

    private final RequestModule settingsStore;

    private HttpClientFactory(RequestModule settingsStore) {
        this.settingsStore = settingsStore;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpClient get() {
        return settingsStore.getHttpClient();
    }

    public static final class Builder {
        private CoreModule configuration;
        private RequestModule settingsStore;

        private Builder() {
        }

        public Builder setConfiguration(CoreModule configuration) {
            this.configuration = Preconditions.checkNotNull(configuration);
            return this;
        }

        public Builder setSettingsStore(RequestModule settingsStore) {
            this.settingsStore = Preconditions.checkNotNull(settingsStore);
            return this;
        }

        /**
         * Both modules are required.
         */
        public HttpClientFactory build() {
            Preconditions.checkBuilderRequirement(configuration, CoreModule.class);
            Preconditions.checkBuilderRequirement(settingsStore, RequestModule.class);
            return new HttpClientFactory(settingsStore);
        }
    }
}

/*
 * Builds a factory whose get() hands out Navigation steps. The builder checks its inputs as they
 * arrive: setAppComponent and setConfigModule each reject null at once, and build() refuses to
 * finish until an app component has been set.
 */
package core.sdk.shared.base.model.navigation;

import app.core.sdk.lib.common.network.RequestModule;
import dagger.internal.Preconditions;
import mirovel.core.CoreModule;

/**
 * Makes the step that follows a sign-in; each get() gives a new one.
 */
public final class NavigationFactory {

    private NavigationFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public Navigation get() {
        return new Navigation();
    }

    public static final class Builder {
        private CoreModule appComponent;

        private Builder() {
        }

        public Builder setAppComponent(CoreModule appComponent) {
            // Null is rejected here, when the caller passes it, rather than later when build()
            // runs.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setConfigModule(RequestModule configModule) {
            Preconditions.checkNotNull(configModule);
            return this;
        }

        public NavigationFactory build() {
            // Throws when setAppComponent was never called, so a factory is never built without a
            // component.
            Preconditions.checkBuilderRequirement(appComponent, CoreModule.class);
            return new NavigationFactory();
        }
    }
}

/*
 * Static accessors that return the CoreModule's repository, typed as an AlarmService.
 * provideRepository and proxyProvideRepository both delegate to provide, so every entry point
 * gives what getRepository returns.
 */
package mirovel.core;

import app.android.core.sdk.service.AlarmService;

/**
 * Hands out the CoreModule's repository.
 */
public final class ProvideRepositoryFactory {

    private ProvideRepositoryFactory() {
    }

    public static AlarmService provide(CoreModule module) {
        return module.getRepository();
    }

    public static AlarmService provideRepository(CoreModule module) {
        return provide(module);
    }

    public static AlarmService proxyProvideRepository(CoreModule module) {
        return provide(module);
    }
}

/*
 * Returns a CoreModule's preference store, the same object as its storage; provide,
 * providePreferenceStore and proxyProvidePreferenceStore are three names for one call.
 */
package mirovel.core;

import app.core.config.PreferenceStore;

/**
 * Hands out the CoreModule's preferenceStore.
 */
public final class ProvidePreferenceStoreFactory {

    private ProvidePreferenceStoreFactory() {
    }

    public static PreferenceStore provide(CoreModule module) {
        return module.getPreferenceStore();
    }

    public static PreferenceStore providePreferenceStore(CoreModule module) {
        return provide(module);
    }

    public static PreferenceStore proxyProvidePreferenceStore(CoreModule module) {
        return provide(module);
    }
}

/*
 * Static accessors that return the CoreModule's Storage. provideStorage and proxyProvideStorage
 * delegate to provide, so each returns whatever getStorage gives for that module.
 */
package mirovel.core;

import app.core.common.data.Storage;

/**
 * Hands out the CoreModule's storage.
 */
public final class ProvideStorageFactory {

    private ProvideStorageFactory() {
    }

    public static Storage provide(CoreModule module) {
        return module.getStorage();
    }

    public static Storage provideStorage(CoreModule module) {
        return provide(module);
    }

    public static Storage proxyProvideStorage(CoreModule module) {
        return provide(module);
    }
}

/*
 * Returns the logger a CoreModule took from Logger.getInstance; provide, provideLogger and
 * proxyProvideLogger are three names for one call.
 */
package mirovel.core;

import shared.app.android.core.log.Logger;

/**
 * Hands out the CoreModule's logger.
 */
public final class ProvideLoggerFactory {

    private ProvideLoggerFactory() {
    }

    public static Logger provide(CoreModule module) {
        return module.getLogger();
    }

    public static Logger provideLogger(CoreModule module) {
        return provide(module);
    }

    public static Logger proxyProvideLogger(CoreModule module) {
        return provide(module);
    }
}

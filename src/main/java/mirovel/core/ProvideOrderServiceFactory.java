/*
 * Returns the order service a CoreModule holds when called; provide, provideOrderService and
 * proxyProvideOrderService are three names for one call.
 */
package mirovel.core;

import core.sdk.shared.base.store.ModuleArgs;

/**
 * Hands out the CoreModule's orderService.
 */
public final class ProvideOrderServiceFactory {

    private ProvideOrderServiceFactory() {
    }

    public static ModuleArgs provide(CoreModule module) {
        return module.getOrderService();
    }

    public static ModuleArgs provideOrderService(CoreModule module) {
        return provide(module);
    }

    public static ModuleArgs proxyProvideOrderService(CoreModule module) {
        return provide(module);
    }
}

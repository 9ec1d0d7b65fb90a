/*
 * Static accessors that hand out the given CoreModule's quote service as a ConfigurationContext.
 * provideQuoteService and proxyProvideQuoteService both delegate to provide, so each returns what
 * module.getQuoteService() gives.
 */
package mirovel.core;

import app.mobile.trade.core.service.ConfigurationContext;

/**
 * Hands out the CoreModule's quoteService.
 */
public final class ProvideQuoteServiceFactory {

    private ProvideQuoteServiceFactory() {
    }

    public static ConfigurationContext provide(CoreModule module) {
        return module.getQuoteService();
    }

    public static ConfigurationContext provideQuoteService(CoreModule module) {
        return provide(module);
    }

    public static ConfigurationContext proxyProvideQuoteService(CoreModule module) {
        return provide(module);
    }
}

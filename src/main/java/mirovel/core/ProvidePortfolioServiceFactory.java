/*
 * Returns the portfolio service a CoreModule holds when called, the owner of the watch lists;
 * provide, providePortfolioService and proxyProvidePortfolioService are three names for one call.
 */
package mirovel.core;

import app.trade.client.core.service.PortfolioService;

/**
 * Hands out the CoreModule's portfolioService.
 */
public final class ProvidePortfolioServiceFactory {

    private ProvidePortfolioServiceFactory() {
    }

    public static PortfolioService provide(CoreModule module) {
        return module.getPortfolioService();
    }

    public static PortfolioService providePortfolioService(CoreModule module) {
        return provide(module);
    }

    public static PortfolioService proxyProvidePortfolioService(CoreModule module) {
        return provide(module);
    }
}

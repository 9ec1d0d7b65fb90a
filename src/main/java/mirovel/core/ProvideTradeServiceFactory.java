/*
 * Static accessors that return the CoreModule's TradeService. provideTradeService and
 * proxyProvideTradeService delegate to provide, so each gives what getTradeService returns.
 */
package mirovel.core;

/**
 * Hands out the CoreModule's tradeService.
 */
public final class ProvideTradeServiceFactory {

    private ProvideTradeServiceFactory() {
    }

    public static TradeService provide(CoreModule module) {
        return module.getTradeService();
    }

    public static TradeService provideTradeService(CoreModule module) {
        return provide(module);
    }

    public static TradeService proxyProvideTradeService(CoreModule module) {
        return provide(module);
    }
}

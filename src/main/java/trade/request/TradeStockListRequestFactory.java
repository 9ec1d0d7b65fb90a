package trade.request;

import mobile.platform.client.sdk.config.ConfigurationContext;

/**
 * Passes the given context straight to the protected constructor.
 */
public final class TradeStockListRequestFactory {
    public static TradeStockListRequest create(ConfigurationContext context) {
        return new TradeStockListRequest(context);
    }
}

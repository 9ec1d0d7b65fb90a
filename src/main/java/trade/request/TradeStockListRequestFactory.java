/*
 * Creates a TradeStockListRequest directly, handing the given ConfigurationContext to its
 * constructor.
 */
package trade.request;

import app.mobile.trade.core.service.ConfigurationContext;

public final class TradeStockListRequestFactory {
    public static TradeStockListRequest create(ConfigurationContext context) {
        return new TradeStockListRequest(context);
    }
}

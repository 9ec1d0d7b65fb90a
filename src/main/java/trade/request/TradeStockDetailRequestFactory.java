/*
 * Creates a TradeStockDetailRequest directly through its package-visible constructor.
 */
package trade.request;

public final class TradeStockDetailRequestFactory {
    public static TradeStockDetailRequest create() {
        return new TradeStockDetailRequest();
    }
}

/*
 * Supplies a TradeStockDetailRequest through its single get method.
 */
package trade.request;

public interface TradeStockDetailRequestProvider {
    TradeStockDetailRequest get();
}

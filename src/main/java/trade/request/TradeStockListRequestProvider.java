/*
 * Supplies a TradeStockListRequest through its single get method.
 */
package trade.request;

public interface TradeStockListRequestProvider {
    TradeStockListRequest get();
}

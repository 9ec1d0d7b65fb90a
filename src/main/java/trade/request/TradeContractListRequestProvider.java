/*
 * Supplies a TradeContractListRequest through its single get method.
 */
package trade.request;

public interface TradeContractListRequestProvider {
    TradeContractListRequest get();
}

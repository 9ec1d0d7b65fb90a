/*
 * Creates a TradeContractListRequest directly through its package-visible constructor.
 */
package trade.request;

public final class TradeContractListRequestFactory {
    public static TradeContractListRequest create() {
        return new TradeContractListRequest();
    }
}

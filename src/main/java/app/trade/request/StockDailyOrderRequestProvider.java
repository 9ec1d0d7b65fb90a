package app.trade.request;

/**
 * In StockDailyOrderRequestComponent, each get() returns a newly injected request.
 */
public interface StockDailyOrderRequestProvider {
    StockDailyOrderRequest get();
}

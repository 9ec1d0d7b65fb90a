/*
 * Wraps a SymbolDetailPoller fixed to the "BIST" market, which parses each reply with
 * TradeStockDetail.createFromJSON, and turns the poller's reports into StockDetailListener calls.
 * Callers set the symbol, then subscribe; unsubscribe stops the poller's requests and pending
 * repeats.
 */
package app.shared.trade.core.presentation.stock.detail;

import android.view.View;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Keeps the trade detail (prices, price list) of a BIST stock up to date while subscribed; an
 * empty reply counts as an error.
 */
public class StockDetailPresenter {

    private final SymbolDetailPoller<TradeStockDetail> poller;

    protected StockDetailPresenter(View owner, StockDetailListener listener) {
        // The owner view goes to the poller, which posts each next request on it.
        poller = new SymbolDetailPoller<>(owner, "BIST", TradeStockDetail::createFromJSON,
                new SymbolDetailPoller.Receiver<TradeStockDetail>() {
                    @Override
                    public void onLoading() {
                        listener.onLoading();
                    }

                    @Override
                    public void onLoaded(TradeStockDetail detail) {
                        // Both callbacks of each pair get the same detail, in this order; the
                        // listener's defaults do nothing, so only the ones it overrides act.
                        listener.onStockDetailReceived(detail);
                        listener.onDetailLoaded(detail);
                    }

                    @Override
                    public void onUpdated(TradeStockDetail detail) {
                        listener.onStockDetailUpdated(detail);
                        listener.onDetailUpdated(detail);
                    }

                    @Override
                    public void onEmpty() {
                        listener.onError(ErrorType.FAIL_RESPONSE_EMPTY);
                    }

                    @Override
                    public void onError(ErrorType errorType) {
                        listener.onError(errorType);
                    }
                });
    }

    public static StockDetailPresenter create(View owner, StockDetailListener listener) {
        return new StockDetailPresenter(owner, listener);
    }

    /**
     * The poller clears its loaded flag here, so the next subscribe reports onLoading again and
     * the first reply arrives as a load, not an update.
     */
    public void setSymbol(Symbol symbol) {
        poller.setSymbol(symbol);
    }

    public void subscribe() {
        poller.subscribe();
    }

    public void unsubscribe() {
        poller.unsubscribe();
    }
}

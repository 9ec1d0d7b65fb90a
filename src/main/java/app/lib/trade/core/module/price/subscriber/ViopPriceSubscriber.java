/*
 * Drives a SymbolDetailPoller for a VIOP contract's trade detail and adapts the poller's receiver
 * callbacks to one of two listener types, chosen by which create overload is called. The poller is
 * the only state, made once per subscriber when it is built. Callers give it a symbol through
 * setSymbol and turn updates on and off with subscribe and unsubscribe; start and stop only
 * forward to those two.
 */
package app.lib.trade.core.module.price.subscriber;

import android.view.View;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;

import app.shared.trade.core.presentation.stock.detail.SymbolDetailPoller;
import core.client.sdk.base.model.error.ErrorType;

/**
 * Keeps the trade detail (prices, price list) of a VIOP contract up to date while subscribed
 * (started).
 */
public class ViopPriceSubscriber {

    /**
     * Every public method forwards to this poller, so the poller's own rules on symbol and
     * subscription decide what happens.
     */
    private final SymbolDetailPoller<TradeContractDetail> poller;

    protected ViopPriceSubscriber(View owner, SymbolDetailPoller.Receiver<TradeContractDetail> receiver) {
        // The poller is tagged "VIOP", bound to the owning view and handed
        // TradeContractDetail.createFromJSON as its parser, so the receiver gets parsed details.
        poller = new SymbolDetailPoller<>(owner, "VIOP", TradeContractDetail::createFromJSON, receiver);
    }

    /**
     * Adapts the trade-side listener: loading is passed on, and an empty result is turned into a
     * FAIL_RESPONSE_EMPTY error, so this listener has no separate empty case.
     */
    public static ViopPriceSubscriber create(View owner, ViopPriceListener listener) {
        return new ViopPriceSubscriber(owner, new SymbolDetailPoller.Receiver<TradeContractDetail>() {
            @Override
            public void onLoading() {
                listener.onPriceLoading();
            }

            @Override
            public void onLoaded(TradeContractDetail detail) {
                listener.onContractDetailLoaded(detail);
            }

            @Override
            public void onUpdated(TradeContractDetail detail) {
                listener.onContractDetailUpdated(detail);
            }

            @Override
            public void onEmpty() {
                listener.onPriceError(ErrorType.FAIL_RESPONSE_EMPTY);
            }

            @Override
            public void onError(ErrorType errorType) {
                listener.onPriceError(errorType);
            }
        });
    }

    /**
     * Adapts the shared presenter's listener, which has its own empty callback (onNoContract) but
     * no loading callback, so onLoading does nothing here.
     */
    public static ViopPriceSubscriber create(View owner,
                                             app.shared.core.common.presenter.viop.contract.ViopPriceListener listener) {
        return new ViopPriceSubscriber(owner, new SymbolDetailPoller.Receiver<TradeContractDetail>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded(TradeContractDetail detail) {
                listener.onContractLoaded(detail);
            }

            @Override
            public void onUpdated(TradeContractDetail detail) {
                listener.onContractUpdated(detail);
            }

            @Override
            public void onEmpty() {
                listener.onNoContract();
            }

            @Override
            public void onError(ErrorType errorType) {
                listener.onError(errorType);
            }
        });
    }

    public void setSymbol(Symbol symbol) {
        poller.setSymbol(symbol);
    }

    public void subscribe() {
        poller.subscribe();
    }

    public void unsubscribe() {
        poller.unsubscribe();
    }

    /**
     * start and stop add nothing beyond subscribe and unsubscribe; either pair may be used.
     */
    public void start() {
        subscribe();
    }

    public void stop() {
        unsubscribe();
    }
}

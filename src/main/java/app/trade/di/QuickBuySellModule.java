package app.trade.di;

import android.content.res.Resources;
import android.view.View;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import app.core.trade.order.viop.contract.controller.OrderController;
import app.core.trade.search.OrderDispatcher;
import app.lib.trade.core.module.price.subscriber.ViopPriceListener;
import app.lib.trade.core.module.price.subscriber.ViopPriceSubscriber;
import app.shared.trade.core.presentation.stock.detail.StockDetailListener;
import app.shared.trade.core.presentation.stock.detail.StockDetailPresenter;
import core.client.sdk.base.model.error.ErrorType;
import trade.order.di.StockOrderPresenter;
import trade.order.di.TradeOrderPresenter;

import java.util.function.BiConsumer;

/**
 * Parts of one quick buy/sell screen: the screen as view and as owner of the price updates, the
 * stock and VIOP list loaders and price subscribers, the screen's texts, and the order form. The
 * order presenters are made without a view.
 */
public class QuickBuySellModule {

    private final View owner;
    private final TradeView view;
    private final OrderForm orderForm;

    /**
     * orderScreens opens the stock or VIOP order screen for a symbol and a price (null for none).
     */
    public QuickBuySellModule(View owner, TradeView view, BiConsumer<Symbol, TradePrice> orderScreens) {
        this.owner = owner;
        this.view = view;
        this.orderForm = new OrderForm(orderScreens);
    }

    public StockDetailPresenter provideStockContractLoader() {
        return StockDetailPresenter.create(owner, orderForm);
    }

    public OrderController provideViopContractLoader() {
        return OrderController.create();
    }

    public StockOrderPresenter provideStockOrderService() {
        return StockOrderPresenter.createNormal(null);
    }

    public OrderDispatcher provideStockContractManager() {
        return OrderDispatcher.create();
    }

    public ViopPriceSubscriber provideStockDetailLoader() {
        return ViopPriceSubscriber.create(owner, orderForm);
    }

    public TradeOrderPresenter provideViopOrderService() {
        return TradeOrderPresenter.create(null);
    }

    public TradeView provideView() {
        return view;
    }

    public OrderForm provideOrderForm() {
        return orderForm;
    }

    public Resources provideLabels() {
        return owner.getResources();
    }

    /**
     * Where the quick order goes: the price subscribers report to it and it passes their reports
     * to the presenter attached to it; open hands symbol and price to the order screens.
     */
    public static final class OrderForm implements StockDetailListener, ViopPriceListener {

        private final BiConsumer<Symbol, TradePrice> orderScreens;
        private QuickBuySellPresenter presenter;

        OrderForm(BiConsumer<Symbol, TradePrice> orderScreens) {
            this.orderScreens = orderScreens;
        }

        void attach(QuickBuySellPresenter presenter) {
            this.presenter = presenter;
        }

        void open(Symbol symbol, TradePrice price) {
            orderScreens.accept(symbol, price);
        }

        @Override
        public void onLoading() {
            presenter.onPriceLoading();
        }

        @Override
        public void onError(ErrorType errorType) {
            presenter.onPriceFailed();
        }

        @Override
        public void onDetailLoaded(TradeStockDetail stockDetail) {
            presenter.onPriceLoaded(stockDetail);
        }

        @Override
        public void onPriceLoading() {
            presenter.onPriceLoading();
        }

        @Override
        public void onPriceError(ErrorType errorType) {
            presenter.onPriceFailed();
        }

        @Override
        public void onContractDetailLoaded(TradeContractDetail contract) {
            presenter.onPriceLoaded(contract);
        }

        @Override
        public void onContractDetailUpdated(TradeContractDetail contract) {
            presenter.onPriceLoaded(contract);
        }
    }
}

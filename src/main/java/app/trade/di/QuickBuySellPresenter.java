/*
 * Quick orders run in two stages. When the code is missing from the symbol store, both list loads
 * start and listsLoading counts their replies, success and failure alike; the last reply retries
 * the lookup. loadPrice then records the code and starts the stock or VIOP price source, whose
 * reports come back through OrderForm. handOn ends the order. The fields code, listsLoading and
 * pricing are cleared by stop, so replies arriving after a stop or a new order are ignored.
 */
package app.trade.di;

import android.content.res.Resources;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolSearchEvent;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.TradePrice;

import app.core.config.PreferenceStore;
import app.core.trade.order.viop.contract.controller.OrderController;
import app.core.trade.order.viop.contract.controller.ViopContractListener;
import app.core.trade.search.OrderDispatcher;
import app.core.trade.search.OrderListener;
import app.lib.trade.core.module.price.subscriber.ViopPriceSubscriber;
import app.mobile.trade.core.service.ConfigurationContext;
import app.news.home.TradeOptionsSettings;
import app.shared.trade.core.presentation.stock.detail.StockDetailPresenter;
import common.mobile.android.core.base.BasePresenter;
import core.sdk.shared.base.store.ModuleArgs;
import trade.order.di.StockOrderPresenter;
import trade.order.di.TradeOrderPresenter;

import denizbank.android.R;

import java.util.List;
import java.util.Locale;

/**
 * Quick order for a symbol code: finds the symbol in the symbol store, loading the stock and VIOP
 * contract lists into it first when the code is not there, keeps the code as the last one used,
 * takes the symbol's last price and hands symbol and price to the order form. A price that cannot
 * be had leaves the price to the order screen. The order presenters are accepted but not stored.
 */
public class QuickBuySellPresenter extends BasePresenter {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private final TradeView view;
    private final TradeOptionsSettings tradeOptions;
    private final PreferenceStore symbols;
    private final OrderDispatcher stockList;
    private final OrderController contractList;
    private final StockDetailPresenter stockPrice;
    private final ViopPriceSubscriber viopPrice;
    private final QuickBuySellModule.OrderForm orderForm;
    private final Resources labels;
    private final TradePriceHolder priceHolder = new TradePriceHolder();
    private String code;
    private int listsLoading;
    private Symbol pricing;

    protected QuickBuySellPresenter(TradeView view,
                                    ConfigurationContext quoteService,
                                    ModuleArgs orderService,
                                    PreferenceStore symbols,
                                    OrderDispatcher stockList,
                                    OrderController contractList,
                                    StockDetailPresenter stockPrice,
                                    ViopPriceSubscriber viopPrice,
                                    StockOrderPresenter stockOrder,
                                    TradeOrderPresenter viopOrder,
                                    QuickBuySellModule.OrderForm orderForm,
                                    Resources labels) {
        this.view = view;
        // A ModuleArgs that is not a TradeOptionsSettings fails here with a ClassCastException.
        this.tradeOptions = (TradeOptionsSettings) orderService;
        this.symbols = symbols;
        this.stockList = stockList;
        this.contractList = contractList;
        this.stockPrice = stockPrice;
        this.viopPrice = viopPrice;
        this.orderForm = orderForm;
        this.labels = labels;
        // OrderForm forwards the price sources' reports to this presenter through onPriceLoading,
        // onPriceLoaded and onPriceFailed.
        orderForm.attach(this);
        stockList.setListener(new OrderListener() {
            @Override
            public void onCleared() {
                listAnswered();
            }

            @Override
            public void onLoaded(SymbolSearchEvent stocks) {
                listAnswered();
            }
        });
        contractList.setListener(new ViopContractListener() {
            @Override
            public void onLoadStarted() {
                // Starting a load only shows progress and does not count as a reply.
                view.showLoading();
            }

            @Override
            public void onContractsLoaded(List<TradeContract> contracts) {
                listAnswered();
            }

            @Override
            public void onLoadError(ContractLoadError contracts) {
                listAnswered();
            }
        });
    }

    public String getLastSymbol() {
        return tradeOptions.getTradeOptions().getQuickBuySellSymbol();
    }

    /**
     * Starts a quick order for the code the user gave.
     */
    public void order(String symbolCode) {
        // Stopping first drops the previous order's list wait and price updates.
        stop();
        // Locale.ROOT keeps the result the same on every device language; "abc " becomes "ABC".
        code = symbolCode.trim().toUpperCase(Locale.ROOT);
        Symbol symbol = symbols.findSymbol(code);
        if (!Symbol.isEmpty(symbol)) {
            loadPrice(symbol);
            return;
        }
        view.showLoading();
        // The count is set before the loads start, so a reply that comes during load() is still
        // counted.
        listsLoading = 2;
        stockList.load();
        contractList.loadContracts();
    }

    /**
     * Forgets the order in progress and stops its price updates.
     */
    public void stop() {
        code = null;
        listsLoading = 0;
        pricing = null;
        stockPrice.unsubscribe();
        viopPrice.stop();
    }

    private void listAnswered() {
        // With 2 awaited, the first reply lowers the count to 1 and returns; the second reaches 0
        // and continues. After stop the count is 0, so late replies do nothing.
        if (code == null || listsLoading == 0 || --listsLoading > 0) {
            return;
        }
        view.hideLoading();
        Symbol symbol = symbols.findSymbol(code);
        if (Symbol.isEmpty(symbol)) {
            // Clearing code ends this order, so nothing further acts on it.
            code = null;
            view.showError(labels.getString(R.string.label_error_symbol_data));
        } else {
            loadPrice(symbol);
        }
    }

    private void loadPrice(Symbol symbol) {
        // The code is saved as the last one used before any price arrives, so getLastSymbol
        // returns it even when the price fails.
        tradeOptions.getTradeOptions().setQuickBuySellSymbol(code);
        tradeOptions.persistTradeOptions();
        pricing = symbol;
        // A symbol without a cloud code gets no price request and opens the order screen with no
        // price.
        if (symbol.getCloudCode() == null || symbol.getCloudCode().isEmpty()) {
            handOn(null);
        } else if (symbol.isViop()) {
            viopPrice.setSymbol(symbol);
            viopPrice.start();
        } else {
            stockPrice.setSymbol(symbol);
            stockPrice.subscribe();
        }
    }

    void onPriceLoading() {
        // pricing is null once the order is handed on or stopped, so reports after that are
        // ignored.
        if (pricing != null) {
            view.showLoading();
        }
    }

    void onPriceLoaded(Symbol detail) {
        if (pricing != null) {
            priceHolder.updateForSymbol(detail, PriceType.LAST_PRICE);
            // When the holder has no symbol info after the update, null is handed on and the order
            // screen picks the price.
            handOn(priceHolder.getSymbolInfo() == null ? null : priceHolder.getPrice());
        }
    }

    void onPriceFailed() {
        if (pricing != null) {
            handOn(null);
        }
    }

    private void handOn(TradePrice price) {
        // pricing is read before stop clears it; stop also halts both price sources, so each order
        // reaches the order form at most once.
        Symbol symbol = pricing;
        stop();
        view.hideLoading();
        orderForm.open(symbol, price);
    }
}

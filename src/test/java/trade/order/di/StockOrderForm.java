/*
 * Drives a stock buy the way the order screen does. open selects a stock, waits for its detail
 * through StockDetailPresenter, and fills the order builder from it. validate sets the amount and
 * asks StockOrderPresenter to check a buy, and buy sends the order. The class is the view of both
 * presenters, so their callbacks fill the package-visible fields that tests and awaits read. Calls
 * go open, then validate, then buy. Errors, result codes, refusals and session end fail with
 * AssertionError.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.data.order.ErrorInfo;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.shared.trade.core.presentation.stock.detail.StockDetailListener;
import app.shared.trade.core.presentation.stock.detail.StockDetailPresenter;
import app.trade.stockform.StockOrderRequest;
import core.client.sdk.base.model.error.ErrorType;
import stubserver.StubApp;

/**
 * Test support: the stock order form as the buy/sell screen drives it, through the app's
 * StockOrderPresenter and StockDetailPresenter.
 */
public final class StockOrderForm implements TradeOrderView, StockDetailListener {

    /**
     * Package-visible so tests in this package can reach the presenter directly.
     */
    final StockOrderPresenter presenter = StockOrderPresenter.create(StockOrderRequestType.NORMAL, this);
    private final StockDetailPresenter details = StockDetailPresenter.create(
            new android.view.View(RuntimeEnvironment.getApplication()), this);
    /**
     * Set by onDetailLoaded; open waits for it before filling the builder.
     */
    private TradeStockDetail detail;
    /**
     * showBuy sets passed, showValidation sets refused, and showOrderSucceeded sets sent.
     */
    List<String> passed;
    List<String> refused;
    String sent;

    /**
     * Picks the stock at its last price with the form's default order type and validity.
     */
    public StockOrderForm open(String code) throws InterruptedException {
        // showSymbol subscribes the detail presenter to the shown symbol, and open waits until its
        // first detail arrives in onDetailLoaded.
        presenter.selectSymbol(StockOrders.stock(code));
        StubApp.await(() -> detail != null);
        // Unsubscribing after the first detail keeps later updates from replacing the detail the
        // order is built from.
        details.unsubscribe();
        StockOrderRequest order = presenter.getOrderBuilder();
        order.setStockDetail(detail);
        order.setOrderType(order.getDefaultOrderType());
        order.setValidityType(order.getDefaultValidityType());
        // The trade price is the stock's last trade price, taken from the same detail.
        order.setTradePrice(detail.getLastTradePrice());
        return this;
    }

    public void validate(int amount) throws InterruptedException {
        // Both results are cleared first, so the await cannot end on an earlier call's result.
        passed = null;
        refused = null;
        presenter.getOrderBuilder().setAmount(amount);
        presenter.validateOrder(OrderSide.BUY);
        // The await returns on either outcome, and callers decide from which field was set.
        StubApp.await(() -> passed != null || refused != null);
    }

    public void buy() throws InterruptedException {
        presenter.sendBuyOrder();
        // The await waits for showOrderSucceeded; a refusal throws from showOrderRefused instead.
        StubApp.await(() -> sent != null);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError(ErrorType errorType) {
        throw new AssertionError(errorType);
    }

    @Override
    public void onDetailLoaded(TradeStockDetail stockDetail) {
        detail = stockDetail;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showSymbol(Symbol symbol) {
        // Points the detail presenter at the symbol and starts its subscription; open stops it
        // once the detail has arrived.
        details.setSymbol(symbol);
        details.subscribe();
    }

    @Override
    public void showOrderSucceeded(ErrorInfo error, String message) {
        sent = message;
    }

    @Override
    public void showBuy(OrderSide side, List<String> messages) {
        passed = messages;
    }

    @Override
    public void showResult(ErrorType errorType) {
        throw new AssertionError(errorType);
    }

    @Override
    public void showOrderRefused(ErrorInfo error, String message, String detail) {
        throw new AssertionError(detail);
    }

    @Override
    public void showValidation(OrderSide side, List<String> warnings, List<String> messages) {
        // Validation messages are recorded as a refusal; the warnings list is ignored.
        refused = messages;
    }

    @Override
    public void showConfirm(ModifyElement modifyElement, String message, boolean isEnabled, boolean isVisible) {
    }

    @Override
    public void showSessionEnded() {
        throw new AssertionError("session ended");
    }
}

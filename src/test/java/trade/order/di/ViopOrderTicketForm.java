/*
 * Drives a VIOP buy the way the order ticket does. open selects a contract, waits for its detail
 * from ViopPriceSubscriber, and fills the ticket from it. validate sets the amount and requests a
 * buy check, and buy requests the order. The class is the view of both TradeOrderPresenter and the
 * price subscriber, and their callbacks fill the package-visible fields that tests and awaits
 * read. Unlike StockOrderForm, a refused order is recorded in failed rather than thrown, so a test
 * can assert the server's refusal message.
 */
package trade.order.di;

import android.view.View;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.lib.trade.core.module.price.subscriber.ViopPriceSubscriber;
import app.shared.core.common.presenter.viop.contract.ViopPriceListener;
import app.trade.stockform.ViopOrderTicket;
import core.client.sdk.base.model.error.ErrorType;
import stubserver.StubApp;

/**
 * Test support: the VIOP order ticket as the buy/sell screen drives it, through the app's
 * TradeOrderPresenter and ViopPriceSubscriber.
 */
final class ViopOrderTicketForm implements OrderEventListener, ViopPriceListener {

    /**
     * Package-visible so tests can edit the ticket through presenter.modify().
     */
    final TradeOrderPresenter presenter = TradeOrderPresenter.create(this);
    private final ViopPriceSubscriber prices = ViopPriceSubscriber.create(new View(RuntimeEnvironment.getApplication()), this);
    /**
     * Set by onContractLoaded; open waits for it before filling the ticket.
     */
    private TradeContractDetail contract;
    List<String> passed;
    List<String> refused;
    String sent;
    /**
     * showOrderRefused sets failed and showOrderSucceeded sets sent; buy clears both before each
     * request.
     */
    String failed;

    /**
     * Picks the contract at its last price with the ticket's default types.
     */
    ViopOrderTicketForm open(String code) throws InterruptedException {
        // showSymbol points the price subscriber at the shown symbol and starts it, and open waits
        // until onContractLoaded delivers the first detail.
        presenter.onSymbolSelected(ViopOrders.contract(code));
        StubApp.await(() -> contract != null);
        // Stopping after the first detail keeps later price updates out of the ticket built below.
        prices.stop();
        ViopOrderTicket ticket = presenter.modify();
        ticket.setContractDetail(contract);
        // Each type comes from the ticket's own default, so tests differ only in amount and price.
        ticket.setOrderType(ticket.getDefaultOrderType());
        ticket.setValidityType(ticket.getDefaultValidityType());
        ticket.setPriceType(ticket.getDefaultPriceType());
        ticket.setConditionType(ticket.getDefaultConditionType());
        // The last trade price is the starting price; a test may replace it with an entry from the
        // contract's price list after open.
        ticket.setPrice(contract.getLastTradePrice());
        // update runs once, after every field of the ticket has been set.
        presenter.update();
        return this;
    }

    void validate(int amount) throws InterruptedException {
        passed = null;
        refused = null;
        presenter.modify().setAmount(amount);
        presenter.requestValidate(OrderSide.BUY);
        StubApp.await(() -> passed != null || refused != null);
    }

    void buy() throws InterruptedException {
        // Both are cleared so the await ends only on this request's reply, whether it is sent or
        // refused.
        sent = null;
        failed = null;
        presenter.requestBuy();
        // The await returns on either outcome. A zero amount ends in failed, which
        // TradeOrderPresenterTest asserts.
        StubApp.await(() -> sent != null || failed != null);
    }

    @Override
    public void onContractLoaded(TradeContractDetail detail) {
        contract = detail;
    }

    @Override
    public void onContractUpdated(TradeContractDetail detail) {
    }

    @Override
    public void onNoContract() {
        throw new AssertionError("no contract");
    }

    @Override
    public void onError(ErrorType errorType) {
        throw new AssertionError(errorType);
    }

    @Override
    public void showProgress() {
        // Neither progress callback is expected in these flows, so either one fails the test.
        throw new AssertionError("session ended");
    }

    @Override
    public void hideProgress() {
        throw new AssertionError("session ended");
    }

    @Override
    public void showSymbol(Symbol symbol) {
        prices.setSymbol(symbol);
        prices.start();
    }

    @Override
    public void clearSymbol() {
    }

    @Override
    public void showOrderRefused(TradeOrder order, String title, String message) {
        failed = message;
    }

    @Override
    public void showOrderSucceeded(TradeOrder order, String message) {
        sent = message;
    }

    @Override
    public void showOrderResult(ErrorType response) {
        throw new AssertionError(response);
    }

    @Override
    public void showValidationResult(ModifyElement element, boolean validity, boolean changed) {
    }

    @Override
    public void showMessages(OrderSide side, List<String> warnings, List<String> messages) {
        // Messages are recorded as a refusal; warnings alone arrive in showWarnings and count as
        // passed.
        refused = messages;
    }

    @Override
    public void showWarnings(OrderSide side, List<String> warnings) {
        passed = warnings;
    }

    @Override
    public void showSuccess() {
    }
}

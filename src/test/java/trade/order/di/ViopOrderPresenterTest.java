/*
 * Places a one-contract buy through ViopOrderTicketForm after signing in. It then raises the
 * amount to 2 and cancels the order through ViopOrderPresenter, reading the day's VIOP orders
 * through ViopOrders after each step. Each send makes two presenter calls. sendSellOrder is
 * awaited until onListUpdated sets passed, then sendBuyOrder is awaited until onOrderSucceeded
 * sets done. The View turns every other outcome into an AssertionError.
 */
package trade.order.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderResult;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import app.trade.TradeSignIn;
import core.client.sdk.base.model.error.ErrorType;
import stubserver.StubApp;

/**
 * Changing the amount of a VIOP order and cancelling it change the day's VIOP orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ViopOrderPresenterTest {

    /**
     * Cleared at the start of send so each await sees only that send's callbacks. passed holds
     * onListUpdated's list and done holds the success message.
     */
    private List<String> passed;
    private String done;

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        TradeSignIn.signIn();
        // The contract and amount placed here must match the lookup at the start of the test.
        ViopOrderTicketForm form = new ViopOrderTicketForm().open("F_XU0301225");
        form.validate(1);
        form.buy();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void amountChangeAndCancelReachTheDailyOrders() throws Exception {
        ViopDailyOrder order = ViopOrders.find(ViopOrders.load(), "F_XU0301225", 1);
        // Only the amount is changed after the daily order has been loaded into the builder.
        ViopOrderPresenter change = modify(order, OrderModifyType.MOD_MODIFY);
        change.getOrderBuilder().setAmount(2);
        send(change);
        // Finding the order at amount 2 shows the server changed the existing order.
        ViopDailyOrder changed = ViopOrders.find(ViopOrders.load(), "F_XU0301225", 2);
        assertNotNull(changed);

        send(modify(changed, OrderModifyType.MOD_DELETE));
        assertNull(ViopOrders.find(ViopOrders.load(), "F_XU0301225", 2));
    }

    private ViopOrderPresenter modify(ViopDailyOrder order, OrderModifyType type) {
        // The daily order is loaded into the builder, and checkOrder runs before the caller
        // changes any field.
        ViopOrderPresenter presenter = ViopOrderPresenter.create(new View(), type);
        presenter.getOrderBuilder().setDailyOrder(order);
        presenter.checkOrder();
        return presenter;
    }

    private void send(ViopOrderPresenter presenter) throws InterruptedException {
        passed = null;
        done = null;
        // If onListUpdated does not come within the await limit, passed stays null and send goes
        // on to sendBuyOrder anyway. The check on done then fails.
        presenter.sendSellOrder();
        StubApp.await(() -> passed != null);
        presenter.sendBuyOrder();
        StubApp.await(() -> done != null);
        // The message prefix is checked as text, and the whole message is the failure text.
        assertTrue(done, done.startsWith("Emriniz"));
    }

    private class View implements StockOrderView {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadFinished() {
        }

        @Override
        public void onSymbolChanged(Symbol symbol) {
        }

        @Override
        public void onOrderCleared() {
        }

        @Override
        public void onOrdersUpdated(List<String> validationErrors, List<String> priceWarnings) {
            // This callback and the throwing ones below mean the change was refused or failed, so
            // each one fails the test with what the app reported.
            throw new AssertionError(priceWarnings);
        }

        @Override
        public void onOrderSent() {
            throw new AssertionError("session ended");
        }

        @Override
        public void onListUpdated(List<String> fieldErrors) {
            passed = fieldErrors;
        }

        @Override
        public void onStatusUpdated(ModifyElement form, boolean isEnabled, boolean isLimitPriceEnabled) {
        }

        @Override
        public void onOrderRefused(OrderResult result, String title, String message) {
            throw new AssertionError(message);
        }

        @Override
        public void onOrderRemoved(ErrorType error) {
            throw new AssertionError(error);
        }

        @Override
        public void onOrderSucceeded(OrderResult order, String message) {
            done = message;
        }
    }
}

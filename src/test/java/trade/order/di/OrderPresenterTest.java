/*
 * Places a buy order for 10 of one stock through StockOrderForm after signing in. It then changes
 * the amount to 5 and cancels the order through OrderPresenter, reading the day's orders after
 * each step with StockOrders. Each send makes two round trips. validate is awaited until the
 * view's showWarnings sets passed, then load is awaited until showOrderSucceeded sets done. Every
 * other view outcome throws AssertionError, so any refusal, error or session end fails the test at
 * once.
 */
package trade.order.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.request.stock.TradeRequest;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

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
 * Changing the amount of a stock order and cancelling it change the day's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    /**
     * Both fields are reset at the start of each send, so the awaits see only that send's
     * callbacks.
     */
    private List<String> passed;
    private String done;

    @Before
    public void setUp() throws Exception {
        // TradeSession::new fits StubApp.ModuleFactory, so the core is built as a TradeSession
        // rather than the plain CoreModule.
        StubApp.start(TradeSession::new);
        TradeSignIn.signIn();
        StockOrderForm form = new StockOrderForm().open("KRTBN");
        // form.validate waits for either outcome but does not check which one occurred; buy then
        // waits for the success message.
        form.validate(10);
        form.buy();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void amountChangeAndCancelReachTheDailyOrders() throws Exception {
        // Orders are matched by stock and amount, so the 10 here must equal the amount validated
        // in setUp.
        StockDailyOrder order = StockOrders.find(StockOrders.load(), "KRTBN", 10);
        OrderPresenter change = modify(order, ModifyType.MOD_AMOUNT);
        change.getOrderModel().setAmount(5);
        send(change);
        // Finding the order at amount 5 shows the server stored the changed amount.
        StockDailyOrder changed = StockOrders.find(StockOrders.load(), "KRTBN", 5);
        assertNotNull(changed);

        send(modify(changed, ModifyType.DELETE));
        assertNull(StockOrders.find(StockOrders.load(), "KRTBN", 5));
    }

    /**
     * Builds a presenter for one change to an existing order. The daily order is put into the
     * model and applyRules runs before the caller changes any field.
     */
    private OrderPresenter modify(StockDailyOrder order, ModifyType type) {
        OrderPresenter presenter = OrderPresenter.create(new View(), order, type);
        presenter.getOrderModel().setDailyOrder(order);
        presenter.applyRules();
        return presenter;
    }

    private void send(OrderPresenter presenter) throws InterruptedException {
        passed = null;
        done = null;
        presenter.validate();
        StubApp.await(() -> passed != null);
        presenter.load();
        StubApp.await(() -> done != null);
        // The message is also the assertion text, so an unexpected success message appears in the
        // failure.
        assertTrue(done, done.startsWith("Emriniz"));
    }

    private class View extends BaseOrderView {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void clearSymbol() {
        }

        @Override
        public void showSymbol(Symbol symbol) {
        }

        @Override
        public void showOrderResult(ErrorType result) {
            // This outcome and the ones below, apart from the two that record results, mean the
            // change did not go through. Each one fails the test with what the app reported.
            throw new AssertionError(result);
        }

        @Override
        public void showOrderRefused(TradeRequest order, String title, String message) {
            throw new AssertionError(message);
        }

        @Override
        public void showSuccess() {
            throw new AssertionError("session ended");
        }

        @Override
        public void showValidationResult(ModifyElement element, boolean isOrderValid, boolean isValuesChanged) {
        }

        @Override
        public void showMessages(List<String> messages, List<String> parameters) {
            throw new AssertionError(parameters);
        }

        @Override
        public void showOrderSucceeded(TradeRequest order, String message) {
            done = message;
        }

        @Override
        public void showWarnings(List<String> warnings) {
            passed = warnings;
        }
    }
}

package trade.order.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.news.home.TradeSession;
import app.order.validation.MessageResolver;
import app.trade.TradeSignIn;
import stubserver.StubApp;

/**
 * J36: a stock order passes the form's checks, is sent and shows in the day's orders; an order
 * without an amount is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class StockOrderPresenterTest {

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        TradeSignIn.signIn();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void sentOrderIsInDailyOrdersAndZeroAmountIsRefused() throws Exception {
        StockOrderForm form = new StockOrderForm().open("KRTBN");
        form.validate(0);
        assertTrue(String.valueOf(form.refused), form.refused.contains("AMOUNT_CANNOT_BE_ZERO"));
        assertEquals("Lütfen geçerli bir miktar giriniz",
                MessageResolver.getMessage(RuntimeEnvironment.getApplication(), "AMOUNT_CANNOT_BE_ZERO"));

        form.validate(10);
        assertNotNull(form.passed);
        form.buy();
        assertTrue(form.sent, form.sent.contains("referans numarası"));
        assertNotNull(StockOrders.find(StockOrders.load(), "KRTBN", 10));
    }
}

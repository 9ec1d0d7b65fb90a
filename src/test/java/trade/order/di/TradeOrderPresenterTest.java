package trade.order.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import app.trade.TradeSignIn;
import stubserver.StubApp;

/**
 * A VIOP order of no contracts is refused by the trade server with its message; one of a
 * contract at a price from its price list (quoted to three decimals) is sent and shows in the
 * day's VIOP orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderPresenterTest {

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
    public void sentViopOrderIsInDailyOrders() throws Exception {
        ViopOrderTicketForm form = new ViopOrderTicketForm().open("F_USDTRY1225");
        form.presenter.modify().setPrice(form.presenter.modify().getContract().getPriceList().get(3));
        form.validate(0);
        assertNotNull(String.valueOf(form.refused), form.passed);
        form.buy();
        assertEquals("Adet sıfırdan büyük bir tam sayı olmalıdır.", form.failed);

        form.validate(1);
        assertNotNull(String.valueOf(form.refused), form.passed);
        form.buy();
        assertTrue(form.sent, form.sent.contains("referans numarası"));
        assertNotNull(ViopOrders.find(ViopOrders.load(), "F_USDTRY1225", 1));
    }
}

package app.trade.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import stubserver.StubApp;

/**
 * J42: the four amount shortcuts and the confirmation switch of the trade settings are kept,
 * shortcut n under value n.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFormPresenterTest {

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void shortcutNIsSavedAndShownAsValueN() {
        OrderFormPresenter settings = OrderFormPresenter.create();
        settings.setRange(1, 5);
        settings.setRange(2, 50);
        settings.setRange(3, 500);
        settings.setRange(4, 5000);
        settings.setFirstFlag(false);

        OrderFormPresenter reopened = OrderFormPresenter.create();
        assertEquals("5", reopened.getFirstValueText());
        assertEquals("50", reopened.getSecondValueText());
        assertEquals("500", reopened.getThirdValueText());
        assertEquals("5000", reopened.getFourthValueText());
        assertFalse(reopened.isFirstFlag());
    }
}

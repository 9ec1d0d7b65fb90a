package com.mirovel.android.deniz.view.tradesettings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.mirovel.android.deniz.view.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.deniz.view.tradeviopbuysell.ViopBuySellScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import app.trade.TradeScreens;
import app.trade.TradeSignIn;
import app.trade.presenter.OrderFormPresenter;
import denizbank.android.R;
import stubserver.StubApp;

/**
 * J42: amount shortcut field n shows the stored value n, and what is typed into it is stored as
 * value n; the default amount typed in fills the amount of the stock and VIOP order forms.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeSettingsScreenTest {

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
    public void shortcutFieldNShowsAndSavesValueN() throws Exception {
        OrderFormPresenter settings = OrderFormPresenter.create();
        settings.setRange(1, 5);
        settings.setRange(2, 50);
        settings.setRange(3, 500);
        settings.setRange(4, 5000);

        Activity activity = TradeScreens.open(TradeSettingsScreen.class, null);
        assertEquals("5", field(activity, R.id.screenBuySellSettings_editText_amount1));
        assertEquals("50", field(activity, R.id.screenBuySellSettings_editText_amount2));
        assertEquals("500", field(activity, R.id.screenBuySellSettings_editText_amount3));
        assertEquals("5000", field(activity, R.id.screenBuySellSettings_editText_amount4));

        ((EditText) activity.findViewById(R.id.screenBuySellSettings_editText_amount2)).setText("75");
        assertEquals("75", OrderFormPresenter.create().getSecondValueText());
        assertEquals("5", OrderFormPresenter.create().getFirstValueText());

        ((EditText) activity.findViewById(R.id.screenBuySellSettings_editText_defaultAmount)).setText("25");
        assertEquals("25", field(TradeScreens.open(StockBuySellScreen.class, null), R.id.screenStockBuySell_editText_amount));
        assertEquals("25", field(TradeScreens.open(ViopBuySellScreen.class, null), R.id.screenViopBuySell_editText_amount));
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}

package com.mirovel.android.deniz.view.tradesettings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.deniz.view.PortalApp;

import com.mirovel.android.deniz.view.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.deniz.view.tradeviopbuysell.ViopBuySellScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.news.home.TradeSession;
import app.trade.TradeScreens;
import app.trade.TradeSignIn;
import app.trade.presenter.OrderFormPresenter;
import denizbank.android.R;
import stubserver.StubApp;
import trade.order.di.StockOrders;
import trade.order.di.ViopOrders;
import util.parcel.ParcelHelper;

/**
 * Amount shortcut field n shows the stored value n, and what is typed into it is stored as
 * value n; the default amount, price type and validities chosen fill a new stock and VIOP order
 * form (sell price type: the sell quote, shown first in the depth panel).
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
        // Nothing saved: the day's validity and the last price (the first bid in the depth panel).
        checkForms("0", "Günlük", R.id.rowStockBuySellDepth_textView_priceBuy);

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
        TradeScreens.click(activity.findViewById(R.id.screenBuySellSettings_textView_defaultPrice));
        ListView prices = PortalApp.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        prices.performItemClick(prices.getAdapter().getView(1, null, prices), 1, 1);
        TradeScreens.click(activity.findViewById(R.id.screenBuySellSettings_textView_stockValidity));
        PortalApp.choose("Kalanı İptal Et");
        TradeScreens.click(activity.findViewById(R.id.screenBuySellSettings_textView_viopValidity));
        PortalApp.choose("Kalanı İptal Et");

        checkForms("25", "Kalanı İptal Et", R.id.rowStockBuySellDepth_textView_priceSell);
    }

    /**
     * Opens a new stock (MAVHY) and VIOP (F_USDTRY1225) order form; each shows the amount, the
     * validity and, as its price, the depth panel's quote with the given id.
     */
    private static void checkForms(String amount, String validity, int quote) throws InterruptedException {
        Activity stock = TradeScreens.open(StockBuySellScreen.class, symbol(StockOrders.stock("MAVHY")));
        assertEquals(amount, field(stock, R.id.screenStockBuySell_editText_amount));
        assertEquals(validity, field(stock, R.id.screenStockBuySell_textView_validityType));
        assertEquals(price(stock, quote), price(stock, R.id.editText_price), 1e-9);
        Activity viop = TradeScreens.open(ViopBuySellScreen.class, symbol(ViopOrders.contract("F_USDTRY1225")));
        assertEquals(amount, field(viop, R.id.screenViopBuySell_editText_amount));
        assertEquals(validity, field(viop, R.id.screenViopBuySell_textView_orderValidity));
        assertEquals(price(viop, quote), price(viop, R.id.screenViopBuySell_textView_price), 1e-9);
    }

    private static double price(Activity activity, int id) {
        return Double.parseDouble(field(activity, id).replace(',', '.'));
    }

    private static Bundle symbol(Symbol symbol) {
        Bundle extras = new Bundle();
        extras.putParcelable("EXTRAS_SYMBOL", ParcelHelper.toParcelable(symbol));
        return extras;
    }

    private static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

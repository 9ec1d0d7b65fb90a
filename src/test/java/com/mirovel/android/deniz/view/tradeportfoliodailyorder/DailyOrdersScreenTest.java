/*
 * Sets up a StubApp trade session, signs in and sends a buy order for MAVHY through the order
 * form, then checks that the daily orders screen lists it. The order is sent before the screen
 * opens, since the screen is read once with no wait.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder.DailyOrdersScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import app.trade.TradeScreens;
import app.trade.TradeSignIn;
import stubserver.StubApp;
import trade.order.di.StockOrderForm;

/**
 * A stock order sent today is listed on the daily orders screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyOrdersScreenTest {

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        TradeSignIn.signIn();
        StockOrderForm form = new StockOrderForm().open("MAVHY");
        form.validate(7);
        form.buy();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void sentOrderIsListed() throws Exception {
        Activity activity = TradeScreens.open(DailyOrdersScreen.class, null);
        // Only the symbol text is checked, not the order's amount or state.
        assertNotNull(TradeScreens.text(activity.getWindow().getDecorView(), "MAVHY"));
    }
}

/*
 * After a StubApp trade session and sign-in, opens the portfolio screen and looks for two position
 * rows by their exact text.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio.TradePortfolioScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import app.trade.TradeScreens;
import app.trade.TradeSignIn;
import stubserver.StubApp;

/**
 * The portfolio lists the signed-in user's stock positions with their sellable lots.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePortfolioScreenTest {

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
    public void positionsAreListed() throws Exception {
        Activity activity = TradeScreens.open(TradePortfolioScreen.class, null);
        View root = activity.getWindow().getDecorView();
        // Each row gives the sellable lots as a whole number and the lots with three decimals,
        // joined by four spaces. The match is exact, so any change in spacing or decimals fails
        // here.
        assertNotNull(TradeScreens.text(root, "S. Adet: 2.500    Adet: 2.500,000"));
        assertNotNull(TradeScreens.text(root, "S. Adet: 300    Adet: 300,000"));
    }
}

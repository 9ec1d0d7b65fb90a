package com.mirovel.android.deniz.model.tradelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

/**
 * App-to-app sign-in: the bank app's one-time code signs the user in to trading.
 */
@RunWith(RobolectricTestRunner.class)
public class AppToAppLoginTest {

    private final StringBuilder shown = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        StubApp.start(null);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void codeSignsInToTrading() throws Exception {
        TradeLoginPresenter presenter = TradeLoginPresenter.create(new TradeLoginPresenter.LoginView() {
            @Override
            public void showFailure(AlarmFiredEvent event) {
                shown.append("failure ").append(event.getErrorType());
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showNotFound() {
                shown.append("signed in");
            }

            @Override
            public void showMessage(String message) {
                shown.append(message);
            }
        });
        presenter.submitInput("A2A-7K3Q");
        presenter.refresh();
        presenter.start();
        StubApp.await(() -> shown.length() > 0);

        assertEquals("signed in", shown.toString());
        assertTrue(MirovelCore.getQuoteService().isLoggedIn());
        assertEquals("1001001", MirovelCore.getQuoteService().getSession().getUser().getString("account"));
        assertFalse(MirovelCore.getQuoteService().getSession().getUser().getString("cookie", "").isEmpty());
    }
}

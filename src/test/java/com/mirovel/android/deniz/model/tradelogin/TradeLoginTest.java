package com.mirovel.android.deniz.model.tradelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

/**
 * Trade sign-in with user name and e-password, then the SMS password, against the stand-in trade
 * server, as the two login screens drive their presenters.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {

    private final List<String> shown = new ArrayList<>();
    private DenizLoginStep1Response step1;

    @Before
    public void setUp() throws Exception {
        StubApp.start(null);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void passwordAndSmsSignInStoresTheSession() throws Exception {
        TradeLoginPresenter login = TradeLoginPresenter.create(new Step1());
        login.login(" ", "123456");
        assertEquals("empty", shown.get(0));
        login.login("demo", "000000");
        StubApp.await(() -> shown.size() == 2);
        assertEquals("Kullanıcı adı veya e-parola hatalı.", shown.get(1));
        login.login("demo", "123456");
        StubApp.await(() -> step1 != null);
        assertEquals("Ayşe Yılmaz", step1.getDisplayName());
        assertEquals(180, step1.getValidityDuration());

        LoginStep2Presenter sms = LoginStep2Presenter.create(step1, new Step2());
        sms.confirmAccount("111111");
        StubApp.await(() -> shown.size() == 3);
        assertEquals("SMS şifresi hatalı.", shown.get(2));
        assertFalse(MirovelCore.getQuoteService().isLoggedIn());
        sms.confirmAccount("246810");
        StubApp.await(() -> shown.size() == 4);

        assertEquals("next", shown.get(3));
        assertTrue(MirovelCore.getQuoteService().isLoggedIn());
        Bundle user = MirovelCore.getQuoteService().getSession().getUser();
        assertEquals("1001001", user.getString("account"));
        assertFalse(step1.getCookie().isEmpty());
        assertEquals(step1.getCookie(), user.getString("cookie"));
    }

    @Test
    public void customerWithoutInvestmentAccountIsOfferedOne() throws Exception {
        TradeLoginPresenter.create(new Step1()).login("musteri", "112233");
        StubApp.await(() -> step1 != null);
        LoginStep2Presenter.create(step1, new Step2()).confirmAccount("112233");
        StubApp.await(() -> !shown.isEmpty());

        assertEquals("open account 5550303", shown.get(0));
        assertFalse(MirovelCore.getQuoteService().isLoggedIn());
    }

    private class Step1 implements LoginStep1Callback {
        @Override
        public void onSuccess(DenizLoginStep1Response response) {
            step1 = response;
        }

        @Override
        public void onCancel() {
            shown.add("empty");
        }

        @Override
        public void onMessage(String message) {
            shown.add(message);
        }

        @Override
        public void onError(AlarmFiredEvent errorEvent) {
            shown.add("error " + errorEvent.getErrorType());
        }
    }

    private class Step2 implements LoginView {
        @Override
        public void onFailure(AlarmFiredEvent event) {
            shown.add("error " + event.getErrorType());
        }

        @Override
        public void showMessage(String message) {
            shown.add(message);
        }

        @Override
        public void navigateNext() {
            shown.add("next");
        }

        @Override
        public void showEmpty() {
            shown.add("no accounts");
        }

        @Override
        public void showAccountNumber(String accountNumber) {
            shown.add("open account " + accountNumber);
        }
    }
}

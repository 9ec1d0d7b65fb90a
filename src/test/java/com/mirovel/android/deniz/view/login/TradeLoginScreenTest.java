/*
 * Drives the trade sign-in dialog opened from the buy/sell tab through its two steps, against the
 * server StubApp starts with a TradeSession factory. Each test builds a fresh MainActivity in
 * setUp, and tearDown destroys it and stops the server, so no session carries over between tests.
 * The first test walks the rejected and accepted inputs of both steps until the trade menu opens.
 * The second follows a customer whose SMS step ends in the investment-account application instead
 * of a session.
 */
package com.mirovel.android.deniz.view.login;

import static com.mirovel.android.deniz.view.login.LoginScreens.dialog;
import static com.mirovel.android.deniz.view.login.LoginScreens.find;
import static com.mirovel.android.deniz.view.login.LoginScreens.screen;
import static com.mirovel.android.deniz.view.login.LoginScreens.tap;
import static com.mirovel.android.deniz.view.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.openinvestmentaccount.OpenInvestmentAccountActivity;
import com.mirovel.android.deniz.view.trademenu.TradeMenuScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.news.home.TradeSession;
import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * Trade sign-in from the trade tab: user name and e-password, then the SMS password, against the
 * stand-in trade server; a customer without investment account applies for one.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginScreenTest {

    /**
     * Held so tearDown can destroy the activity this test built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Not signed in, tapping the buy/sell tab opens the sign-in dialog instead of the trade
        // screens, so both tests start from that dialog.
        tap(main.getWindow().getDecorView(), R.id.layoutMainTab_linearLayout_buysellTab);
    }

    @After
    public void tearDown() {
        // Destroys the activity before stopping the server, the reverse of setUp's order.
        controller.destroy();
        StubApp.stop();
    }

    @Test
    public void passwordAndSmsSignInOpensTheTradeMenu() throws Exception {
        // The same dialog view holds both step 1 and step 2, so this one reference is reused for
        // the SMS fields below.
        View login = dialog();
        type(login, R.id.layoutLoginStep1_editText_username, "demo");
        // With only the user name typed, the empty-field alert is expected, and it must be closed
        // with its button before the next attempt.
        tap(login, R.id.layoutLoginStep1_textView_login);
        assertNotNull(find(dialog(), "Kullanıcı Adı veya E-Parola alanı boş bırakılamaz"));
        tap(dialog(), "Tamam");
        // A wrong password gives the credentials alert; the accepted password below moves the
        // dialog on to step 2.
        type(login, R.id.layoutLoginStep1_editText_password, "000000");
        tap(login, R.id.layoutLoginStep1_textView_login);
        assertNotNull(find(dialog(), "Kullanıcı adı veya e-parola hatalı."));
        tap(dialog(), "Tamam");
        type(login, R.id.layoutLoginStep1_editText_password, "123456");
        tap(login, R.id.layoutLoginStep1_textView_login);

        assertNotNull(find(login, "Ayşe Yılmaz"));
        assertNotNull(find(login, "03:00"));
        // Step 2's login button stays disabled until an SMS password has been entered.
        assertFalse(login.findViewById(R.id.layoutLoginStep2_textView_login).isEnabled());
        // A wrong SMS code is rejected with an alert, and the dialog stays on step 2 for a retry.
        type(login, R.id.layoutLoginStep2_editText_smsPassword, "111111");
        tap(login, R.id.layoutLoginStep2_textView_login);
        assertNotNull(find(dialog(), "SMS şifresi hatalı."));
        tap(dialog(), "Tamam");
        type(login, R.id.layoutLoginStep2_editText_smsPassword, "246810");
        tap(login, R.id.layoutLoginStep2_textView_login);

        // The accepted code leaves the dialog for the trade menu and stores the session: the
        // account number and a non-empty cookie in the quote service's user bundle.
        assertTrue(screen(main) instanceof TradeMenuScreen);
        assertTrue(MirovelCore.getQuoteService().isLoggedIn());
        Bundle user = MirovelCore.getQuoteService().getSession().getUser();
        assertEquals("1001001", user.getString("account"));
        assertFalse(user.getString("cookie", "").isEmpty());
    }

    @Test
    public void customerWithoutInvestmentAccountIsOfferedOne() throws Exception {
        View login = dialog();
        type(login, R.id.layoutLoginStep1_editText_username, "musteri");
        type(login, R.id.layoutLoginStep1_editText_password, "112233");
        tap(login, R.id.layoutLoginStep1_textView_login);
        type(login, R.id.layoutLoginStep2_editText_smsPassword, "112233");
        tap(login, R.id.layoutLoginStep2_textView_login);

        // Instead of a session, the sign-in starts OpenInvestmentAccountActivity with the customer
        // number as EXTRAS_ACCOUNT_NO, and the quote service stays logged out.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenInvestmentAccountActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5550303", opened.getStringExtra("EXTRAS_ACCOUNT_NO"));
        assertFalse(MirovelCore.getQuoteService().isLoggedIn());

        // The captured intent is replayed into a real activity so its apply button can be tapped;
        // closing the success alert must finish that activity.
        OpenInvestmentAccountActivity account = Robolectric.buildActivity(OpenInvestmentAccountActivity.class, opened).setup().get();
        tap(screen(account), "Başvur");
        assertNotNull(find(dialog(), "Yatırım hesabınız açıldı. Hesap numaranız: 105550303"));
        tap(dialog(), "Tamam");
        assertTrue(account.isFinishing());
    }
}

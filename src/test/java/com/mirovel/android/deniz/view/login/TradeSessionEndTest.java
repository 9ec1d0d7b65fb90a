/*
 * Checks the two ways a signed-in trade session ends: the confirmed logout and the inactivity
 * timeout. setUp signs in with TradeSignIn before building MainActivity, so the buy/sell tab goes
 * straight to the trade menu. Both tests then expect the quote service logged out and My Page
 * shown.
 */
package com.mirovel.android.deniz.view.login;

import static com.mirovel.android.deniz.view.login.LoginScreens.dialog;
import static com.mirovel.android.deniz.view.login.LoginScreens.find;
import static com.mirovel.android.deniz.view.login.LoginScreens.screen;
import static com.mirovel.android.deniz.view.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.mypageandmarket.MyPageScreen;
import com.mirovel.android.deniz.view.trademenu.TradeMenuScreen;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.news.home.TradeSession;
import app.trade.TradeSignIn;
import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * The end of a trade session: the logout button, and the status check ending a session unused for
 * the default timeout (30 minutes) with the session-expired alert. Both leave the trade screens
 * for My Page.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeSessionEndTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Activities other tests left undestroyed stay registered with the process-wide broadcasts.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // The field is static, so the receiver object is null; with the singleton cleared, the
        // next getInstance creates a fresh manager that holds only this test's receivers.
        instance.set(null, null);
        StubApp.start(TradeSession::new);
        // Signing in before the activity exists makes the tab open TradeMenuScreen rather than the
        // sign-in dialog, which the assertion below checks.
        TradeSignIn.signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tap(main.getWindow().getDecorView(), R.id.layoutMainTab_linearLayout_buysellTab);
        assertTrue(screen(main) instanceof TradeMenuScreen);
    }

    @After
    public void tearDown() {
        controller.destroy();
        StubApp.stop();
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        tap(screen(main), R.id.screenTradeMenu_imageButton_logout);
        assertNotNull(find(dialog(), "Çıkış yapmak istediğinize emin misiniz?"));
        // Confirming the logout must clear the session cookie to an empty string as well as the
        // logged-in flag.
        tap(dialog(), "Onayla");

        assertFalse(MirovelCore.getQuoteService().isLoggedIn());
        assertEquals("", MirovelCore.getQuoteService().getSession().getUser().getString("cookie", ""));
        assertTrue(screen(main) instanceof MyPageScreen);
    }

    @Test
    public void unusedSessionExpiresWithTheAlert() throws Exception {
        // Timeline from sign-in: 20 minutes idle, a touch on the activity, then 20 more minutes.
        // At 40 minutes the session must still be alive, which shows the touch restarted the
        // 30-minute count. Eleven more minutes make 31 since the touch, past the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        long now = SystemClock.uptimeMillis();
        // A single down event dispatched through the activity is the only use the test makes of
        // the session.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertTrue(MirovelCore.getQuoteService().isLoggedIn());
        assertNull(dialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(MirovelCore.getQuoteService().isLoggedIn());
        // The expired-session alert text comes from the string resource, and closing it lands on
        // My Page.
        assertNotNull(find(dialog(), main.getString(R.string.Guvenliginiz_geregi_oturumunuz___)));
        tap(dialog(), "Tamam");
        assertTrue(screen(main) instanceof MyPageScreen);
    }
}

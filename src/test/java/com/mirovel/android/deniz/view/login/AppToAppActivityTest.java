/*
 * Starts the stub with a TradeSession, writes two start-up preferences, then launches
 * AppToAppActivity with a VIEW link that carries a one-time code. That activity must hand over to
 * MainActivity and finish. MainActivity, built from the very intent it started, must show
 * TradeMenuScreen with a logged-in quote service whose user holds a non-empty cookie.
 */
package com.mirovel.android.deniz.view.login;

import static com.mirovel.android.deniz.view.login.LoginScreens.screen;
import static com.mirovel.android.deniz.view.login.LoginScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.trademenu.TradeMenuScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.news.home.TradeSession;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * Sign-in from the bank's app: a link with a one-time code opens the trade menu signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppToAppActivityTest {

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        // Both flags are written after the stub starts and before any activity is built, so
        // start-up reads them as true.
        MirovelCore.getPreferences().put(Boolean.class, "SP_APPLICATION_INITIALIZED", Boolean.TRUE);
        MirovelCore.getPreferences().put(Boolean.class, "SP_INITIAL_TUTORIAL_IS_SHOWED", Boolean.TRUE);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void codeFromTheBankAppOpensTheTradeMenuSignedIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app2app://login?code=A2A-7K3Q"));
        AppToAppActivity appToApp = Robolectric.buildActivity(AppToAppActivity.class, link).setup().get();
        // The settle in the same package sleeps 20 ms and idles the main looper 40 times, about
        // 800 ms, so the requests in flight can answer.
        settle();

        Intent next = shadowOf(appToApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(appToApp.isFinishing());
        // Building MainActivity from the forwarded intent passes on whatever extras
        // AppToAppActivity put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertTrue(screen(main) instanceof TradeMenuScreen);
        assertTrue(MirovelCore.getQuoteService().isLoggedIn());
        // With "" as the default, a missing cookie fails the same way as an empty one.
        assertFalse(MirovelCore.getQuoteService().getSession().getUser().getString("cookie", "").isEmpty());
    }
}

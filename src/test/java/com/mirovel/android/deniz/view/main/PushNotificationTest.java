/*
 * Feeds alarm pushes straight into PushNotificationService, built with Robolectric.setupService,
 * while MainActivity is open. It then checks what they produce: the in-app alert, one system
 * notification whose content intent targets RalriRaActivity, and the side-menu badge. Token
 * registration is checked by counting server calls before and after TradeSignIn. The second test
 * replays a tapped push's extras into SplashActivity and follows the intent it starts into
 * RalriRaActivity.
 */
package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.mirovel.android.deniz.view.ralrira.RalriRaActivity;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;
import com.mirovel.android.deniz.view.splash.SplashActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.picker.PushNotificationService;
import app.trade.TradeSignIn;
import denizbank.android.R;
import stubserver.StubApp;
import stubserver.StubServer;

/**
 * Alarm pushes: a push shows a notification that opens its symbol (the news tab for a news alarm),
 * an alert on the open screen and the new unread count in the side menu; a new push token is
 * registered with the alarm service while a trade session exists. A push tapped while the app is
 * closed reaches the symbol through the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void pushShowsNotificationAlertAndBadgeAndTokenIsRegistered() throws Exception {
        MainActivity main = MainApp.start();
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        TextView badge = main.findViewById(R.id.layoutSideMenu_textView_inboxBadge);
        // No unread alarms yet, so the badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());

        service.onMessageReceived(push("YSLEN için haber var.", "YSLEN", "haber"));
        MainApp.settle();
        // The alert on the open screen shows the push body.
        assertNotNull(MainApp.find(MainApp.dialog().getWindow().getDecorView(), "YSLEN için haber var."));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("YSLEN için haber var.", shadowOf(shown.get(0)).getContentText().toString());
        // The intent saved in the notification's PendingIntent carries the symbol and, because the
        // variety is haber, the related-news flag.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(RalriRaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("YSLEN", open.getStringExtra("RalriRaScreen_EXTRAS_SYMBOL_CODE"));
        assertTrue(open.getBooleanExtra("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", false));
        // The badge is awaited rather than read at once, and only a positive count is checked,
        // since the stored inbox may already hold alarms.
        StubApp.await(() -> badge.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(badge.getText().toString()) > 0);

        // Without a trade session the first token is not sent; after signing in, the second token
        // must give exactly one call to the push-token endpoint.
        service.onNewToken("token-1");
        MainApp.settle();
        assertEquals(0, StubServer.calls("/alarm/pushtoken"));
        TradeSignIn.signIn();
        service.onNewToken("token-2");
        StubApp.await(() -> StubServer.calls("/alarm/pushtoken") == 1);
        assertEquals(1, StubServer.calls("/alarm/pushtoken"));
    }

    @Test
    public void tappedPushOpensTheSymbolThroughTheSplash() throws Exception {
        MainApp.start();
        // The extras use the same keys as the push data map, symbolCode and variety.
        Intent tapped = new Intent().putExtra("symbolCode", "KRTBN").putExtra("variety", "haber");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        // The splash must start RalriRaActivity directly, with the related-news flag set.
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(RalriRaActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", false));

        RalriRaActivity detail = Robolectric.buildActivity(RalriRaActivity.class, open).setup().get();
        MainApp.settle();
        assertEquals(RalriRaScreen.class, MainApp.screen(detail).getClass());
        assertNotNull(MainApp.find(MainApp.screen(detail), "KRTBN"));
        ViewPager pages = MainApp.screen(detail).findViewById(R.id.screenRalriRa_pageViewPager);
        // With that flag set, the pager opens on its second page, index 1.
        assertEquals(1, pages.getCurrentItem());
    }

    /**
     * Builds the data map a push would carry: the title is fixed, while the body, symbol and
     * variety come from the caller.
     */
    private static RemoteMessage push(String body, String symbolCode, String variety) {
        return new RemoteMessage(Map.of("title", "Alarm", "body", body, "symbolCode", symbolCode, "variety", variety));
    }
}

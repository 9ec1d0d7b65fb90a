/*
 * Signs in before each test, then opens the trade menu with no extras. It checks the welcome
 * dialog, the number of entries, and that the daily transactions entry opens the daily orders
 * screen. A screen counts as opened when it is the last child of the activity's single screen
 * container.
 */
package com.mirovel.android.deniz.view.trademenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder.DailyOrdersScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.trade.TradeScreens;
import app.trade.TradeSignIn;
import denizbank.android.R;
import stubserver.StubApp;

/**
 * After signing in the trade menu shows the server's welcome message and all its five
 * entries, and an entry opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeMenuScreenTest {

    @Before
    public void setUp() throws Exception {
        PortalApp.start();
        TradeSignIn.signIn();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void dailyOrdersEntryOpensDailyOrders() throws Exception {
        Activity activity = TradeScreens.open(TradeMenuScreen.class, null);
        RecyclerView menu = activity.findViewById(R.id.screenTradeMenu_recyclerView);
        assertNotNull(TradeScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hoş geldiniz, Ayşe Yılmaz."));
        // getChildCount counts only the rows the list has laid out, so all five must fit for this
        // to hold.
        assertEquals(5, menu.getChildCount());

        View entry = TradeScreens.text(menu, activity.getString(R.string.Gunluk_Islemler));
        assertNotNull(entry);
        // The label found by text is climbed up to the row that is the list's direct child, and
        // that row is clicked rather than the label.
        while (entry.getParent() != menu) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        // The condition never holds, so this call only gives the click's work time to run before
        // the container is read.
        StubApp.await(() -> false);

        ViewGroup container = activity.findViewById(R.id.activitySingleBaseScreen_containerLayout);
        // The newest screen is the container's last child.
        assertEquals(DailyOrdersScreen.class, container.getChildAt(container.getChildCount() - 1).getClass());
    }
}

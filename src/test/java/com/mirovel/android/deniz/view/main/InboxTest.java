/*
 * Opens the inbox from the side menu and works on its first row. Opening the row must show the
 * detail screen for that code and lower the unread badge by one. Deleting the row must shorten the
 * list by one. Both counts come from the list length at start, so the test expects every listed
 * alarm to be unread then.
 */
package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.deniz.view.inbox.InboxScreen;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The fired-alarm inbox (side menu "Mesajlar"): the fired alarms are listed, opening one shows its
 * symbol and lowers the unread badge, deleting one removes it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void firedAlarmsAreListedOpenedAndDeleted() throws Exception {
        MainActivity main = MainApp.start();
        MainApp.tap(MainApp.openMenu(main), "Mesajlar");
        ListView list = MainApp.screen(main).findViewById(R.id.screenInbox_listView);
        // At least one fired alarm must exist, since the test opens and then deletes the first
        // row.
        int fired = list.getCount();
        assertTrue(fired > 0);
        String code = text(list.getChildAt(0), R.id.rowInbox_textView_code);
        String type = text(list.getChildAt(0), R.id.rowInbox_textView_type);

        MainApp.tap(list, code);
        assertEquals(RalriRaScreen.class, MainApp.screen(main).getClass());
        assertNotNull(MainApp.find(MainApp.screen(main), code));
        TextView badge = main.findViewById(R.id.layoutSideMenu_textView_inboxBadge);
        // With fired = 3 the badge must read 2; with fired = 1 it hides (GONE) instead of showing
        // 0.
        StubApp.await(() -> fired > 1 ? String.valueOf(fired - 1).contentEquals(badge.getText()) : badge.getVisibility() == View.GONE);
        assertEquals(fired > 1 ? View.VISIBLE : View.GONE, badge.getVisibility());
        assertTrue(fired == 1 || String.valueOf(fired - 1).contentEquals(badge.getText()));

        main.onBackPressed();
        MainApp.settle();
        assertEquals(InboxScreen.class, MainApp.screen(main).getClass());
        ListView shown = MainApp.screen(main).findViewById(R.id.screenInbox_listView);
        // The opened alarm stays in the list and is still the first row.
        assertEquals(code, text(shown.getChildAt(0), R.id.rowInbox_textView_code));
        shown.getChildAt(0).findViewById(R.id.rowInbox_imageView_delete).performClick();
        StubApp.await(() -> shown.getCount() == fired - 1);
        assertEquals(fired - 1, shown.getCount());
        // A code can repeat for another alarm of the same symbol, so a remaining row fails only if
        // both its code and its type match the deleted one.
        for (int i = 0; i < shown.getChildCount(); i++) {
            assertTrue(!code.equals(text(shown.getChildAt(i), R.id.rowInbox_textView_code))
                    || !type.equals(text(shown.getChildAt(i), R.id.rowInbox_textView_type)));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

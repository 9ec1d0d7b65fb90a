/*
 * Walks the add-alarm screen opened from the alarm list. First, alerts report each missing input.
 * Then a symbol is chosen through symbol search, a news alarm is saved alone, and a price alarm
 * with a news alarm is saved together. Back on the list the item count must grow by three, and
 * deleting the new price alarm brings it down by one. answer reads and closes each alert, and row
 * finds a laid-out list row by its type text.
 */
package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.deniz.view.alarm.AlarmAddScreen;
import com.mirovel.android.deniz.view.alarm.AlarmListScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * The user's alarms (side menu "Alarmlar"): for a chosen symbol a news alarm is added alone, then
 * an alarm with its comparison and price and a news alarm beside it, after the screen's checks
 * have said what is missing; the new alarms are listed and one is deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void alarmIsCheckedSavedListedAndDeleted() throws Exception {
        MainActivity main = MainApp.start();
        MainApp.tap(MainApp.openMenu(main), "Alarmlar");
        RecyclerView list = MainApp.screen(main).findViewById(R.id.holderAlarmList_recyclerView);
        // Alarms already on the server; later counts are checked relative to this number, so the
        // test does not depend on what was stored before.
        int saved = list.getAdapter().getItemCount();

        MainApp.screen(main).findViewById(R.id.screenAlarmList_imageView_add).performClick();
        MainApp.settle();
        AlarmAddScreen add = MainApp.screen(main);
        // Saving with no option chosen yields the no-option alert.
        MainApp.tap(add, "Kaydet");
        assertEquals("Alarm seçeneği seçilmedi", answer());

        MainApp.tap(add, "Sembol seçiniz");
        ((EditText) MainApp.screen(main).findViewById(R.id.screenSymbolSearch_editText_search)).setText("DMRCL");
        MainApp.settle();
        MainApp.tap(MainApp.screen(main).findViewById(R.id.screenSymbolSearch_listView), "DMRCL");
        assertEquals(add, MainApp.screen(main));
        StubApp.await(() -> MainApp.find(add, "DMRCL") != null);

        EditText price = add.findViewById(R.id.screenAddAlert_editText_last);
        price.setText("");
        MainApp.tap(add, "Kaydet");
        // Only the first line of this alert is compared; the message may carry more lines after
        // it.
        assertEquals("Alarm fiyatı geçersiz", answer().split("\n")[0]);

        price.setText("61,25");
        // Tapping the comparison label opens a dialog of choices; picking the other one rewrites
        // the description with the symbol, the price and the new comparison.
        MainApp.tap(add, "Altında ise");
        MainApp.tap(MainApp.dialog().getWindow().getDecorView(), "Üstünde ise");
        assertEquals("DMRCL için fiyat 61,25 TL 'den büyük ise uyarı mesajı gönder",
                ((TextView) add.findViewById(R.id.screenAddAlert_textView_desc)).getText().toString());
        // Toggling the price box leaves the news box enabled; with news toggled too, the save adds
        // a single news alarm.
        MainApp.tap(add, "Fiyat Alarmı");
        assertTrue(add.findViewById(R.id.screenAddAlert_checkBox_news).isEnabled());
        MainApp.tap(add, "Haber Alarmı");
        MainApp.tap(add, "Kaydet");
        StubApp.await(() -> MainApp.dialog() != null);
        assertEquals("Haber alarmı eklendi.", answer());
        assertTrue(add.findViewById(R.id.screenAddAlert_checkBox_price).isEnabled());
        // Toggling price back on saves a price alarm and a news alarm together, so the list gains
        // three alarms in all: one, then two.
        MainApp.tap(add, "Fiyat Alarmı");
        MainApp.tap(add, "Kaydet");
        StubApp.await(() -> MainApp.dialog() != null);
        assertEquals("Fiyat alarmı eklendi.\nHaber alarmı eklendi.", answer());

        main.onBackPressed();
        MainApp.settle();
        assertEquals(AlarmListScreen.class, MainApp.screen(main).getClass());
        RecyclerView shown = MainApp.screen(main).findViewById(R.id.holderAlarmList_recyclerView);
        StubApp.await(() -> shown.getAdapter().getItemCount() == saved + 3);
        assertEquals(saved + 3, shown.getAdapter().getItemCount());
        // row scans only attached children, so the list is scrolled to its last position (saved +
        // 2) to lay out the newest rows.
        shown.scrollToPosition(saved + 2);
        MainApp.settle();
        // The list writes the price with a dot, 61.25, although it was typed with a comma.
        View row = row(shown, "Fiyat Alarmı - Fiyat 61.25 TL'nin üstünde ise");
        assertNotNull(row);
        // The more button reveals the row's delete action; afterwards the count must fall to saved
        // + 2 and no laid-out row may show the price alarm.
        row.findViewById(R.id.rowAlarmList_imageView_more).performClick();
        MainApp.settle();
        row.findViewById(R.id.rowSymbolDataList_frameLayout_delete).performClick();
        StubApp.await(() -> shown.getAdapter().getItemCount() == saved + 2);
        assertEquals(saved + 2, shown.getAdapter().getItemCount());
        MainApp.settle();
        assertNull(row(shown, "Fiyat Alarmı - Fiyat 61.25 TL'nin üstünde ise"));
    }

    /** The message of the alert shown, which is then closed. */
    private static String answer() throws InterruptedException {
        // MainApp.dialog returns null when no dialog is showing, so calling this without an alert
        // fails with a NullPointerException.
        View alert = MainApp.dialog().getWindow().getDecorView();
        String message = ((TextView) alert.findViewById(R.id.dialogDenizAlert_textView_content)).getText().toString();
        MainApp.tap(alert, "TAMAM");
        return message;
    }

    /**
     * Compares the type text with contentEquals, so no String is built from it; returns null when
     * no laid-out row matches, which the deletion check relies on.
     */
    private static View row(RecyclerView list, String type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (type.contentEquals(((TextView) row.findViewById(R.id.rowAlarmList_textView_type)).getText())) {
                return row;
            }
        }
        return null;
    }
}

/*
 * Starts the portal through PortalApp, switches to the agenda tab and reads the economic calendar
 * from the third page (index 2) of its pager. The period, country and sort filters are set by
 * tapping their labels and choosing from the lists that open, and after each step the test checks
 * which stub events remain. A clickable span in an event row's location-and-date text opens
 * CalendarDetailScreen, whose add button starts an ACTION_INSERT intent for the device calendar.
 */
package com.mirovel.android.deniz.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.view.pager.PageViewPager;
import denizbank.android.R;
import stubserver.StubApp;

/**
 * The economic calendar page of the agenda tab: today's events, only those of a chosen country,
 * sorted by date; an event's description and "add to calendar", which hands a ten-minute event
 * to the device's calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarListHolderTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void eventsAreFilteredAndOneIsAddedToTheCalendar() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        main.findViewById(R.id.layoutMainTab_linearLayout_agendaTab).performClick();
        PortalApp.settle();
        PageViewPager pages = PortalApp.screen(main).findViewById(R.id.screenAgenda_pageViewPager);
        pages.setCurrentItem(2);
        PortalApp.settle();
        View calendar = pages.getPage(2).getView();

        PortalApp.tap(calendar.findViewById(R.id.screenCalendarList_textView_period));
        // For this period the stub's events must include the first two titles and leave out the
        // third.
        PortalApp.choose("Bugün");
        assertNotNull(PortalApp.findContaining(calendar, "Enflasyon (TÜFE)"));
        assertNotNull(PortalApp.findContaining(calendar, "Tarım Dışı İstihdam"));
        assertNull(PortalApp.findContaining(calendar, "Kapasite Kullanım Oranı"));

        PortalApp.tap(calendar.findViewById(R.id.screenCalendarList_textView_country));
        // The country list takes more than one choice and applies them only when "Tamam" is
        // pressed, which is searched in the latest dialog's view.
        PortalApp.choose("Tüm Ülkeler");
        PortalApp.choose("ABD");
        PortalApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Tamam");
        assertEquals("ABD", ((TextView) calendar.findViewById(R.id.screenCalendarList_textView_country)).getText().toString());
        // Once the country filter applies, the event that was shown before is gone.
        assertNull(PortalApp.findContaining(calendar, "Enflasyon (TÜFE)"));

        PortalApp.tap(calendar.findViewById(R.id.screenCalendarList_textView_sortBy));
        PortalApp.choose("Tarihe Göre");
        assertEquals("Tarihe Göre", ((TextView) calendar.findViewById(R.id.screenCalendarList_textView_sortBy)).getText().toString());

        // Climbs from the matched title up to the row container, because the span sits in another
        // text view of the same row.
        View row = PortalApp.findContaining(calendar, "Tarım Dışı İstihdam");
        while (row.getId() != R.id.rowCalendarList_linearLayout_content) {
            row = (View) row.getParent();
        }
        TextView info = row.findViewById(R.id.rowCalendarList_textView_locationAndDate);
        Spanned text = (Spanned) info.getText();
        // The first clickable span is invoked directly, with the text view as its widget, as a tap
        // on that part of the text would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(info);
        PortalApp.settle();
        ScreenView detail = PortalApp.screen(main);
        assertTrue(detail instanceof CalendarDetailScreen);
        assertNotNull(PortalApp.findContaining(detail, "Tarım dışı sektörlerde eklenen iş sayısıdır."));

        PortalApp.tap(detail.findViewById(R.id.screenCalendarDetail_linearLayout_addToCalendar));
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Tarım Dışı İstihdam", insert.getStringExtra(CalendarContract.Events.TITLE));
        // Begin and end must be 10 × 60 × 1000 = 600000 ms apart; if both extras were missing, the
        // default 0 would make the difference 0 and fail.
        assertEquals(10 * 60 * 1000, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }
}

/*
 * Walks the settlement screen through both licence modes with AnalysisApp and StubApp. The first
 * activity starts without a symbol, so the symbol is picked on screen. The expected top buyer is
 * computed from the same settlement endpoint the screen reads and compared with the first row of
 * the buy list. The module settings are then changed in place, and a second activity opens with
 * KRTBN in the intent. The date checks then run in this order: weekend, reversed range, then a
 * valid range whose expected top buyer is worked out from two day replies.
 */
package com.mirovel.android.deniz.view.symbolsettlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.deniz.view.analysis.AnalysisApp;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * Fast settlement of a symbol, picked on the screen or handed over. With the stand-in's
 * delayed licence the last complete day is shown and no date range is offered; with a real-time licence the day's settlement is shown and a
 * range can be chosen, whose dates are checked (order, weekend) before the two days are compared.
 * A symbol without settlement data gets an error text.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbolSettlementActivityTest {

    /**
     * Formats a LocalDate for the at parameter of the settlement endpoint: four-digit year,
     * two-digit month and two-digit day with no separators.
     */
    private static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void showsTheSettlementByLicenceAndChecksTheChosenRange() throws Exception {
        AnalysisApp.start();
        SymbolSettlementActivity activity = open(false);
        AnalysisApp.tap(AnalysisApp.screen(activity), "Sembol seçiniz");
        AnalysisApp.pickSymbol(activity, "F_USDTRY1225");
        // F_USDTRY1225 has no settlement data, so the server error alert comes first and must be
        // dismissed before the screen takes another tap.
        assertEquals("Sunucu hatası", AnalysisApp.alert());
        AnalysisApp.tap(dialog(), "TAMAM");
        // The label tapped to pick a symbol now shows the picked code, so tapping that code opens
        // the picker again.
        AnalysisApp.tap(AnalysisApp.screen(activity), "F_USDTRY1225");
        AnalysisApp.pickSymbol(activity, "KRTBN");
        assertTrue(AnalysisApp.screen(activity) instanceof SymbolSettlementScreen);
        // Delayed mode reads the delayed endpoint, and the net column decides the top buyer.
        assertTopBuyer(activity, new JSONArray(AnalysisApp.cloud("settlement/delayed/?code=KRTBN.E&last=1")).getJSONObject(0), "net");
        AnalysisApp.tap(AnalysisApp.screen(activity), "Periyot");
        assertNotNull(AnalysisApp.find(dialog(), "3 Aylık"));
        // With the delayed licence the period list offers the 3-month period but no date range.
        assertNull(AnalysisApp.find(dialog(), "Tarih Aralığı"));
        AnalysisApp.tap(dialog(), "Haftalık");
        assertTopBuyer(activity, new JSONArray(AnalysisApp.cloud("settlement/delayed/?code=KRTBN.E&last=1")).getJSONObject(0), "week");

        // The settings JSON is edited and written back before the second open, so only activities
        // created afterwards see empty FAST_SETTLEMENT params. The screen then reads the
        // non-delayed endpoint, as the next assertion expects.
        JSONObject settings = MirovelCore.getNetworkManager().getSettingsJson();
        settings.getJSONObject("modules").getJSONObject("FAST_SETTLEMENT").put("params", new JSONObject());
        MirovelCore.getNetworkManager().setSettingsJson(settings);
        activity = open(true);
        assertTopBuyer(activity, new JSONArray(AnalysisApp.cloud("settlement/?code=KRTBN.E&last=1")).getJSONObject(0), "net");
        AnalysisApp.tap(AnalysisApp.screen(activity), "Periyot");
        AnalysisApp.tap(dialog(), "Tarih Aralığı");

        LocalDate today = LocalDate.now(ZoneId.of("Europe/Istanbul"));
        // previous is strict, so on a Saturday this gives the Saturday before. The range runs from
        // the Friday eight days before that Saturday to the Friday one day before it. For example,
        // on a Wednesday the Saturday is four days back, from is twelve days back and to is five
        // days back.
        LocalDate saturday = today.with(TemporalAdjusters.previous(DayOfWeek.SATURDAY));
        LocalDate from = saturday.minusDays(8);
        LocalDate to = saturday.minusDays(1);
        // Only the start is set to the Saturday, which is enough to raise the weekend message.
        pick(activity, R.id.screenSymbolSettlement_textView_dateFrom, saturday);
        AnalysisApp.tap(AnalysisApp.screen(activity), "Onayla");
        assertEquals("Başlangıç veya Bitiş tarihi haftasonu seçilemez.", AnalysisApp.alert());
        // Both Fridays are weekdays, so swapping them tests the order check on its own.
        pick(activity, R.id.screenSymbolSettlement_textView_dateFrom, to);
        pick(activity, R.id.screenSymbolSettlement_textView_dateTo, from);
        AnalysisApp.tap(AnalysisApp.screen(activity), "Onayla");
        assertEquals("Başlangıç tarihi, bitiş tarihinden erken olamaz.", AnalysisApp.alert());

        pick(activity, R.id.screenSymbolSettlement_textView_dateFrom, from);
        pick(activity, R.id.screenSymbolSettlement_textView_dateTo, to);
        AnalysisApp.tap(AnalysisApp.screen(activity), "Onayla");
        JSONArray before = new JSONObject(AnalysisApp.cloud("settlement/?code=KRTBN.E&at=" + from.format(API_DATE))).getJSONArray("i");
        JSONArray after = new JSONObject(AnalysisApp.cloud("settlement/?code=KRTBN.E&at=" + to.format(API_DATE))).getJSONArray("i");
        // grown stays null unless some custody grew, because most starts at zero and only a
        // strictly larger growth replaces it. On a tie the earlier row wins. For example, custody
        // going from 100 to 160 beats 50 to 90, with 60 against 40. Rows of the two replies are
        // paired by index, so both must list brokers in the same order.
        String grown = null;
        long most = 0;
        for (int i = 0; i < after.length(); i++) {
            long growth = after.getJSONObject(i).getLong("custody") - before.getJSONObject(i).getLong("custody");
            if (growth > most) {
                most = growth;
                grown = after.getJSONObject(i).getString("name");
            }
        }
        assertEquals(grown, buyers(activity).get(0));
    }

    private static SymbolSettlementActivity open(boolean withSymbol) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SymbolSettlementActivity.class);
        if (withSymbol) {
            intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, MirovelCore.getStorage().findSymbol("KRTBN")));
        }
        SymbolSettlementActivity activity = Robolectric.buildActivity(SymbolSettlementActivity.class, intent).setup().get();
        AnalysisApp.settle();
        return activity;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The broker that bought most in the period of the reply is first among the buyers. */
    private static void assertTopBuyer(SymbolSettlementActivity activity, JSONObject reply, String period) throws Exception {
        JSONArray items = reply.getJSONArray("i");
        // Starts from the first row and replaces it only on a strictly larger value, so the first
        // of equal rows is kept; an empty reply fails on getJSONObject(0).
        JSONObject top = items.getJSONObject(0);
        for (int i = 1; i < items.length(); i++) {
            if (items.getJSONObject(i).getLong(period) > top.getLong(period)) {
                top = items.getJSONObject(i);
            }
        }
        assertEquals(top.getString("name"), buyers(activity).get(0));
        // GERMANY grouping uses dots, so 1234567 must appear on screen as 1.234.567.
        assertNotNull(AnalysisApp.find(AnalysisApp.screen(activity), String.format(Locale.GERMANY, "%,d", top.getLong(period))));
    }

    private static List<String> buyers(SymbolSettlementActivity activity) {
        // Rows are built from the adapter instead of read from the list's children, so every row
        // counts whether or not it has been laid out.
        ListView list = AnalysisApp.screen(activity).findViewById(R.id.screenSymbolSettlement_symbolSettlementBottomViewBuy).findViewById(R.id.layoutSymbolSettlementBottom_listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.rowSymbolSettlementBroker_textView_name)).getText().toString());
        }
        return names;
    }

    /** Opens the date field's picker and picks the day, as the user does. */
    private static void pick(SymbolSettlementActivity activity, int field, LocalDate day) throws InterruptedException {
        AnalysisApp.screen(activity).findViewById(field).performClick();
        AnalysisApp.settle();
        // The picker is looked up under this one tag for both the from and the to field.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialogStart");
        // The picker takes a zero-based month, hence the minus one.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        AnalysisApp.settle();
    }
}

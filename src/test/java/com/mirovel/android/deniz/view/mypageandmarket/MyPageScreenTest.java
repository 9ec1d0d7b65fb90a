/*
 * Exercises the My Page tab of MainActivity: lists written with MyPageLists.save before the screen
 * opens, list names typed on the edit screen, symbols added from the search screen or the symbol
 * detail, and a symbol removed from a row's menu. Shown prices are compared with what the server
 * returns when asked directly, and StubServer's call count on the symbol data path shows when the
 * screen polls. Persistence is checked by calling MirovelCore.init again with the same
 * configuration and reopening the main screen, then reading the lists both from the views and from
 * MyPageLists.load.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.main.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.settings.CoreConfiguration;
import app.news.home.TradeSession;
import denizbank.android.R;
import market.sdk.android.core.modules.page.symbols.MyPageLists;
import mirovel.core.MirovelCore;
import stubserver.StubApp;
import stubserver.StubServer;

/**
 * My Page: list pages with the server's prices read again while shown, the rules for list names,
 * and symbols added to a list through the search or the symbol detail, or removed from it, that
 * stay so after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageScreenTest {

    /**
     * Path whose StubServer call count shows whether the shown list is still polling for prices.
     */
    private static final String SYMBOL_DATA = "/mobile/getSymbolData.jsp";

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void listPricesAreReadAgainOnlyWhileTheListIsShown() throws Exception {
        // The lists are saved before openMain, so the screen finds one list with two symbols when
        // it first loads; LinkedHashMap keeps the lists in insertion order.
        CoreConfiguration configuration = PortalApp.start();
        Map<String, List<Symbol>> lists = new LinkedHashMap<>();
        lists.put("Bankalar", List.of(MirovelCore.getStorage().findSymbol("KRTBN"), MirovelCore.getStorage().findSymbol("MAVHY")));
        MyPageLists.save(lists);

        MainActivity main = PortalApp.openMain();
        View list = PortalApp.screen(main).findViewById(R.id.holderMyPage_recyclerView);
        // The expected price is fetched from the server by lastPrice, so the check follows
        // whatever the server serves now instead of a fixed number.
        assertEquals(lastPrice(configuration, "KRTBN"), firstColumn(list, "KRTBN"));
        assertEquals(lastPrice(configuration, "MAVHY"), firstColumn(list, "MAVHY"));

        int calls = StubServer.calls(SYMBOL_DATA);
        // Six seconds of simulated time while My Page is shown must bring at least one more
        // request.
        PortalApp.passTime(Duration.ofSeconds(6));
        assertTrue(StubServer.calls(SYMBOL_DATA) > calls);

        // After switching to the markets tab, twelve seconds must bring no request at all, so
        // polling stops once the list is no longer shown.
        main.findViewById(R.id.layoutMainTab_linearLayout_marketsTab).performClick();
        PortalApp.settle();
        calls = StubServer.calls(SYMBOL_DATA);
        PortalApp.passTime(Duration.ofSeconds(12));
        assertEquals(calls, StubServer.calls(SYMBOL_DATA));
    }

    @Test
    public void listNamesAreCheckedAndTheListsKept() throws Exception {
        PortalApp.start();
        MainActivity main = PortalApp.openMain();
        // With no saved lists the screen shows its empty message and the add button that leads to
        // the edit screen.
        assertNotNull(PortalApp.find(PortalApp.screen(main), "Listeniz bulunmuyor"));
        PortalApp.tap(PortalApp.screen(main), "Liste Ekleyin");
        ScreenView edit = PortalApp.screen(main);
        assertTrue(edit instanceof MyPageListEditScreen);

        // add returns the warning shown, or null when the name is accepted. Blank spaces fail,
        // "Bankalar" is accepted, " BANKALAR " is refused as a duplicate (so case and outer spaces
        // are ignored), and the 17-character "Uzun vadeli takip" is over the 15-character limit.
        assertEquals(main.getString(R.string.Lutfen_gecerli_bir_liste_adi___), add(edit, "  "));
        assertNull(add(edit, "Bankalar"));
        assertEquals(main.getString(R.string.Ayni_isimle_birden_fazla_liste____), add(edit, " BANKALAR "));
        assertEquals(main.getString(R.string.Liste_adi_15_karakterden_uzun_olamaz), add(edit, "Uzun vadeli takip"));
        assertNull(add(edit, "Sanayi"));
        assertNull(add(edit, "Enerji"));
        assertNull(add(edit, "Vadeli"));
        // "Takip listesi 5" is exactly 15 characters, so the limit includes 15. It is also the
        // fifth list, which puts the next name over the five-list maximum.
        assertNull(add(edit, "Takip listesi 5"));
        assertEquals(main.getString(R.string.En_fazla_5_adet_liste_olus___), add(edit, "Altıncı"));

        // Saving keeps the accepted names in the order they were added and leaves out every
        // refused one; the pager then has one page per list.
        edit.findViewById(R.id.screenMyPageListEdit_textView_ok).performClick();
        PortalApp.settle();
        assertEquals(List.of("Bankalar", "Sanayi", "Enerji", "Vadeli", "Takip listesi 5"), new ArrayList<>(MyPageLists.load().keySet()));
        assertTrue(PortalApp.screen(main) instanceof MyPageScreen);
        assertEquals(5, ((ViewPager) PortalApp.screen(main).findViewById(R.id.screenMyPage_pageViewPager)).getAdapter().getCount());
    }

    @Test
    public void symbolsAddedOrRemovedStayAfterARestart() throws Exception {
        CoreConfiguration configuration = PortalApp.start();
        // Lowering maxSymbolCount in the settings JSON to 2 makes the third symbol from the search
        // hit the limit, so DMRCL is refused with the alert checked below.
        MirovelCore.getNetworkManager().getSettingsJson().put("maxSymbolCount", 2);
        Map<String, List<Symbol>> lists = new LinkedHashMap<>();
        lists.put("Takip", new ArrayList<>());
        lists.put("Bankalar", new ArrayList<>());
        MyPageLists.save(lists);

        MainActivity main = PortalApp.openMain();
        PortalApp.screen(main).findViewById(R.id.holderMyPage_textView_addSymbol).performClick();
        PortalApp.settle();
        ScreenView search = PortalApp.screen(main);
        assertTrue(search instanceof MyPageAddSymbolScreen);
        // Each code is typed, the results are settled, then the matching row is tapped. KRTBN and
        // MAVHY go into Takip, the first list.
        for (String code : List.of("KRTBN", "MAVHY", "DMRCL")) {
            ((EditText) search.findViewById(R.id.screenSymbolSearch_editText_search)).setText(code);
            PortalApp.settle();
            PortalApp.tap(search, code);
        }
        assertEquals(main.getString(R.string.Listenize_en_fazla_100___), PortalApp.alert());
        main.onBackPressed();
        PortalApp.settle();
        // The found view is the code's text. The loop climbs its parents until it reaches the row
        // that holds the more container, then the more icon and the container are tapped to remove
        // MAVHY.
        View row = PortalApp.find(PortalApp.screen(main), "MAVHY");
        while (row.findViewById(R.id.rowSymbolDataList_frameLayout_moreContainer) == null) {
            row = (View) row.getParent();
        }
        PortalApp.tap(row.findViewById(R.id.rowSymbolDataList_imageView_more));
        PortalApp.tap(row.findViewById(R.id.rowSymbolDataList_frameLayout_moreContainer));

        // KRTBN's row opens the symbol detail, whose add/remove button offers the lists. Choosing
        // Bankalar and confirming adds KRTBN there, while it stays in Takip.
        PortalApp.tap(PortalApp.screen(main), "KRTBN");
        PortalApp.screen(main).findViewById(R.id.layoutRalriRaToolbar_imageButton_addRemoveButton).performClick();
        PortalApp.settle();
        PortalApp.choose("Bankalar");
        PortalApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Tamam");
        main.onBackPressed();
        PortalApp.settle();
        assertNotNull(PortalApp.find(PortalApp.screen(main), "KRTBN"));

        // Calling MirovelCore.init again with the same configuration plays a restart, so what
        // follows is read back from storage, not from the screens already built.
        MirovelCore.init(RuntimeEnvironment.getApplication(), new TradeSession(RuntimeEnvironment.getApplication(), configuration));
        ScreenView myPage = PortalApp.screen(PortalApp.openMain());
        PortalApp.tap(myPage, "Takip");
        View list = myPage.findViewById(R.id.holderMyPage_recyclerView);
        assertNotNull(PortalApp.find(list, "KRTBN"));
        // Takip keeps only KRTBN: MAVHY was removed and DMRCL was never added. Bankalar's first
        // symbol is the KRTBN added from the detail.
        assertNull(PortalApp.find(list, "MAVHY"));
        assertNull(PortalApp.find(list, "DMRCL"));
        assertEquals("KRTBN", MyPageLists.load().get("Bankalar").get(0).getCode());
    }

    /**
     * Adds a list name on the edit screen; the warning it gives, or null.
     */
    private static String add(ScreenView edit, String name) throws Exception {
        edit.findViewById(R.id.screenMyPageListEdit_frameLayout_add).performClick();
        PortalApp.settle();
        PortalApp.answer(name, "Ekle");
        // A refused name leaves a dialog showing, whose alert text is returned; after an accepted
        // name the latest dialog is no longer showing, so null is returned.
        return ShadowDialog.getLatestDialog().isShowing() ? PortalApp.alert() : null;
    }

    /**
     * Climbs from the view holding the code up to its row container and returns the text of the
     * row's first column, which the test compares with the server's last price.
     */
    private static String firstColumn(View list, String code) {
        View row = PortalApp.find(list, code);
        while (row.getId() != R.id.rowSymbolDataList_relativeLayout_container) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.rowSymbolDataList_textView_firstColumn)).getText().toString();
    }

    /**
     * Asks the mobile server for one symbol and returns the "las" field of the first symbol's
     * data; try-with-resources closes the stream even when parsing fails.
     */
    private static String lastPrice(CoreConfiguration configuration, String code) throws Exception {
        try (InputStream in = new URL(configuration.getValue("server.mobile") + "/getSymbolData.jsp?symbols=" + code).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("symbols").getJSONObject(0).getJSONObject("data").getString("las");
        }
    }
}

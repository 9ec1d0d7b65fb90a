/*
 * Opens RalriRaScreen through SymbolDetailApp, either for a known symbol or for one built from
 * JSON that the server does not know, and checks what the screen shows against the server. The app
 * is started before each test and StubApp is stopped after it. Prices that can move are read from
 * the server just before and just after the screen opens. Text that loads later is awaited with
 * StubApp.await before it is asserted.
 */
package com.mirovel.android.deniz.view.ralrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataList;
import com.mirovel.android.deniz.view.PortalApp;
import com.mirovel.android.deniz.view.analysis.AnalysisApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import mirovel.core.MirovelCore;
import stubserver.StubApp;

/**
 * Symbol detail with its tab strip following the shown page, its company profile tab
 * and its depth button against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class RalriRaScreenTest {

    @Before
    public void startApp() throws Exception {
        PortalApp.start();
    }

    @After
    public void stopServers() {
        StubApp.stop();
    }

    @Test
    public void symbolRowShowsThePriceTheServerGivesAndTheDataPages() throws Exception {
        // The server price is read on both sides of opening the screen because it may change in
        // between; the shown value must match one of the two.
        String before = serverPrice("1|KRTBN");
        RalriRaScreen screen = SymbolDetailApp.open(MirovelCore.getStorage().findSymbol("KRTBN"));
        String after = serverPrice("1|KRTBN");

        String shown = ((TextView) screen.findViewById(R.id.layoutRalriRaToolbar_textView_valueLast)).getText().toString();
        assertTrue(shown + " is neither " + before + " nor " + after, shown.equals(before) || shown.equals(after));
        assertNotNull(PortalApp.find(screen, "Kartal Bankası A.Ş."));
        assertNotNull(PortalApp.find(screen, "Veriler 15 dakika gecikmeli yayınlanmaktadır."));
        // The "Alış" text arrives after the screen first shows, so the test waits for it instead
        // of asserting right away.
        StubApp.await(() -> PortalApp.find(screen, "Alış") != null);
        assertNotNull(PortalApp.find(screen, "Alış"));
        // The page name is the assertion message, so a failure names the missing tab.
        for (String page : new String[]{"Veri", "Haberler", "Profil", "Analiz"}) {
            assertNotNull(page, PortalApp.find(screen, page));
        }
    }

    @Test
    public void symbolTheServerDoesNotKnowShowsTheServersError() throws Exception {
        // A symbol row is built from JSON with a code the server has no data for, and the screen
        // must show the server's not-found message.
        Symbol delisted = SymbolDataList.fromJson(new JSONArray().put(new JSONObject()
                .put("code", "ESKI").put("mobileCode", "ESKI").put("description", "Eski Sanayi A.Ş.").put("groupId", 1)))
                .getItem(0);

        RalriRaScreen screen = SymbolDetailApp.open(delisted);

        assertNotNull(PortalApp.find(screen, "Sembol bulunamadı."));
    }

    @Test
    public void profileTabShowsTheCompany() throws Exception {
        RalriRaScreen screen = SymbolDetailApp.open(MirovelCore.getStorage().findSymbol("KRTBN"));
        View tabs = screen.findViewById(R.id.screenRalriRa_denizPagerTab);
        // The colour of Veri, the tab selected at first, is read before any tap and used as the
        // highlight colour.
        int highlight = ((TextView) PortalApp.find(tabs, "Veri")).getCurrentTextColor();

        PortalApp.tap(tabs, "Profil");
        // Waiting for the profile's content makes sure the page has loaded before the tab colours
        // are compared.
        StubApp.await(() -> PortalApp.find(screen, "Bankacılık") != null);

        assertNotNull(PortalApp.find(screen, "Faaliyet Alanı"));
        // After the switch, the Profil tab has the highlight colour and Veri no longer does.
        assertEquals(highlight, ((TextView) PortalApp.find(tabs, "Profil")).getCurrentTextColor());
        assertNotEquals(highlight, ((TextView) PortalApp.find(tabs, "Veri")).getCurrentTextColor());
    }

    @Test
    public void depthWithoutADepthLicenceShowsTheLicenceMessage() throws Exception {
        RalriRaScreen screen = SymbolDetailApp.open(MirovelCore.getStorage().findSymbol("KRTBN"));

        PortalApp.tap(screen, "Derinlik");

        // Without a depth licence, tapping the depth button shows this alert.
        assertEquals("Derinlik hizmeti alabileceğiniz bir lisansınız bulunmamaktadır.", PortalApp.alert());
    }

    private static String serverPrice(String symbol) throws Exception {
        // The symbol's "|" is written as %7C so it travels as part of the query value; the "las"
        // field of the reply is returned.
        return new JSONObject(AnalysisApp.mobile("getRalriRa.jsp?symbol=" + symbol.replace("|", "%7C"))).getString("las");
    }
}

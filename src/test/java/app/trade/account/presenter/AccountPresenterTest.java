/*
 * Exercises live market data in tests. A saved My Page list is found by the list presenter, and
 * its symbols are then read repeatedly while a page data manager displays it, and no more after it
 * is paused. A second test checks that a depth session without its licence reports NOT_AUTHORIZED,
 * and that loading a market the server does not know ends in FAIL_SERVER. The callbacks write into
 * the instance fields, and the test thread polls those fields through StubApp.await, so every
 * assertion comes after the matching wait. JUnit makes a new instance for each test method, so the
 * fields start empty in each test.
 */
package app.trade.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import market.sdk.android.core.modules.page.data.PageDataListener;
import market.sdk.android.core.modules.page.data.PageDataManager;
import market.sdk.android.core.modules.page.symbols.MyPageSymbolStore;
import marketdata.core.client.api.portal.depth.session.DepthDataListener;
import marketdata.core.client.api.portal.depth.session.DepthSession;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.core.shared.base.modules.market.symbols.SymbolDataListener;
import sdk.core.shared.base.modules.market.symbols.SymbolDataPresenter;
import stubserver.StubApp;

/**
 * My Page lists and the live values of their symbols from the stand-in mobile server; the depth
 * licence check and a market the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    /**
     * List names delivered by onListsLoaded, in the order received.
     */
    private final List<String> lists = new ArrayList<>();
    /**
     * One entry per onDataLoaded call, so the size counts how many readings have arrived.
     */
    private final List<List<SymbolDataItem>> readings = new ArrayList<>();
    /**
     * Set by either error callback; the second test waits for it to become non-null.
     */
    private ErrorType error;

    @Before
    public void setUp() throws Exception {
        // Every test runs between StubApp.start here and StubApp.stop in tearDown.
        StubApp.start(null);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void listSymbolsAreReadWhileThePageIsDisplayed() throws Exception {
        // A list holding one symbol is saved first, so that the list presenter has something to
        // report.
        MyPageSymbolStore store = MyPageSymbolStore.create(null, "Bankalar");
        assertTrue(store.addSymbol(SymbolDataItem.fromJson(new JSONObject("{\"code\":\"KRTBN\",\"mobileCode\":\"KRTBN\"}"), 0)));
        store.saveChanges();
        AccountPresenter.create(new ResultListener() {
            @Override
            public void onResult(int changedIndex) {
            }

            @Override
            public void onListsLoaded(List<String> names) {
                lists.addAll(names);
            }

            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onLoadingFinished() {
            }

            @Override
            public void onLoadFailed() {
            }
        }).loadLists();
        // Waits for the asynchronous list load to deliver names before the first name is asserted.
        StubApp.await(() -> !lists.isEmpty());
        assertEquals("Bankalar", lists.get(0));

        // The manager is pointed at the list saved above by its name, "Bankalar".
        PageDataManager manager = PageDataManager.create(null, new PageDataListener() {
            @Override
            public void onLoading(LoadingEvent loadingEvent) {
            }

            @Override
            public void onDataLoaded(RequestEvent event, List<SymbolDataItem> items) {
                readings.add(items);
            }

            @Override
            public void onError(RequestEvent event) {
                error = event.getErrorType();
            }

            @Override
            public void onColumnsLoaded(ColumnConfig columnConfig) {
            }

            @Override
            public void onEmpty() {
            }
        }, 2, "Bankalar");
        manager.display();
        // display triggers the first read; the reading must contain the saved symbol with a
        // non-empty "las" value.
        StubApp.await(() -> readings.size() == 1);
        assertEquals("KRTBN", readings.get(0).get(0).getCode());
        assertFalse(readings.get(0).get(0).getData("las").isEmpty());

        // Advances the main looper's virtual clock by five seconds; the test expects a second
        // reading to arrive after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StubApp.await(() -> readings.size() == 2);
        // After pause, twenty virtual seconds, a real 300 ms sleep for background work and a final
        // idle give any further read every chance to arrive, so a count that stays at 2 shows that
        // pausing stops the reads.
        manager.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, readings.size());
    }

    @Test
    public void depthNeedsItsLicenceAndAnUnknownMarketFails() throws Exception {
        List<ErrorType> depth = new ArrayList<>();
        // The depth session is resumed with the DEPTH module permission the network manager
        // currently holds.
        DepthSession.create(MirovelCore.getStorage().findSymbol("KRTBN"), null, new DepthDataListener() {
            @Override
            public void onDepthDataReceived(ErrorType errorType, SymbolDepthData symbolDepthData) {
                depth.add(errorType);
            }

            @Override
            public void onClear() {
            }
        }).resume(MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.DEPTH));
        // No wait comes before this assertion, so the NOT_AUTHORIZED answer must be delivered
        // during resume itself.
        assertEquals(ErrorType.NOT_AUTHORIZED, depth.get(0));

        // A market that the server does not know, built only from a name.
        Market market = Market.parse(new JSONObject("{\"name\":\"YOK\"}"));
        SymbolDataPresenter.create(market, null, new SymbolDataListener() {
            @Override
            public void onLoading(LoadingEvent loadingEvent) {
            }

            @Override
            public void onError(RequestEvent errorEvent) {
                error = errorEvent.getErrorType();
            }

            @Override
            public void onConfigurationLoaded(ColumnConfig config) {
            }

            @Override
            public void onSymbolsUpdated(RequestEvent event, List<SymbolDataItem> items) {
            }

            @Override
            public void onLicenseChanged(String name, String licenseStatus, String noLicenseInfo) {
            }
        }).load();
        // The load is asynchronous, so the test waits for onError to set the field before it
        // compares the error type.
        StubApp.await(() -> error != null);
        assertEquals(ErrorType.FAIL_SERVER, error);
    }
}

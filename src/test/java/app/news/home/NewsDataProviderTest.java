/*
 * Runs the splash presenter against StubApp started with TradeSession::new and checks what
 * start-up leaves in MirovelCore. A listener, wrapped in SplashListenerAdapter, records the update
 * notice, completion and connection errors in fields the tests wait on. Start-up pauses at an
 * optional update notice, and only proceed() lets it finish. After that, the settings, tweet
 * categories and symbols are read back through MirovelCore. tearDown stops the stub after every
 * test, including the test that has already stopped it.
 */
package app.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.UpdateInfo;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.client.sdk.base.model.error.ErrorType;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import lib.android.base.core.ui.screen.splash.SplashListener;
import lib.android.base.core.ui.screen.splash.SplashPresenter;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import stubserver.StubApp;

/**
 * Start-up through the app's splash data provider: the stand-in's settings and symbol list reach
 * the app's settings, and an unreachable server is a connection error.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDataProviderTest {

    private UpdateInfo update;
    private boolean completed;
    private RequestEvent connectionError;

    /**
     * Only the update, completion and connection-error callbacks record anything. Messages, links,
     * URLs, close requests and load errors are ignored, so no wait could end on them.
     */
    private final SplashListener listener = new SplashListener() {
        @Override
        public void onLoadCompleted() {
            completed = true;
        }

        @Override
        public void onShowMessage(String message, String buttonText, boolean shouldContinue) {
        }

        @Override
        public void onOpenUrl(String url) {
        }

        @Override
        public void onUpdateInfo(UpdateInfo updateInfo) {
            update = updateInfo;
        }

        @Override
        public void onShowLink(String message, String url, String negativeButtonText, String positiveButtonText, boolean optional) {
        }

        @Override
        public void onCloseApp() {
        }

        @Override
        public void onConnectionError(RequestEvent event) {
            connectionError = event;
        }

        @Override
        public void onLoadError(RequestEvent event) {
        }
    };

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void settingsAndSymbolsReachTheAppAfterTheUpdateNotice() throws Exception {
        StubApp.start(TradeSession::new);
        SplashPresenter presenter = SplashPresenter.create(new SplashListenerAdapter(listener));

        presenter.start();
        StubApp.await(() -> update != null);
        assertTrue(update.isOptional());
        // The optional update notice holds start-up until proceed() is called, so completion must
        // not have been signalled yet.
        assertFalse(completed);

        presenter.proceed();
        StubApp.await(() -> completed);
        // The network manager and settings are cast to this app's own types, so a different
        // implementation in MirovelCore fails here with ClassCastException.
        assertEquals("ornekpiyasa", ((TwitterSettings) MirovelCore.getNetworkManager()).getTweetCategories().getTypes().get(0).getName());
        assertTrue(((NewsAppSettings) MirovelCore.getSettings()).getActiveNewsSet().contains("KAP"));
        assertEquals("Kartal Bankası A.Ş.", MirovelCore.getStorage().findSymbol("KRTBN").getDescription());
    }

    @Test
    public void aSymbolWithoutSerialCodeLeavesTheLoadedStockOfItsCode() throws Exception {
        StubApp.start(TradeSession::new);
        SplashPresenter presenter = SplashPresenter.create(new SplashListenerAdapter(listener));
        presenter.start();
        StubApp.await(() -> update != null);
        presenter.proceed();
        StubApp.await(() -> completed);

        // Adds a KRTBN symbol that has only a code and a mobileCode. The lookup with "E" must
        // still return the description loaded at start-up, so this entry must not replace the
        // loaded stock.
        MirovelCore.getStorage().putSymbols(Collections.singletonList(
                SymbolDataItem.fromJson(new JSONObject().put("code", "KRTBN").put("mobileCode", "KRTBN"), 0)));
        assertEquals("Kartal Bankası A.Ş.", MirovelCore.getStorage().findSymbol("KRTBN", "E").getDescription());
    }

    @Test
    public void unreachableServerIsAConnectionError() throws Exception {
        StubApp.start(TradeSession::new);
        // Stopping the stub right after starting it leaves nothing to answer, so the splash
        // requests cannot reach a server.
        StubApp.stop();
        SplashPresenter.create(new SplashListenerAdapter(listener)).start();
        StubApp.await(() -> connectionError != null);
        assertNotNull(connectionError);
        assertEquals(ErrorType.FAIL_CANNOT_REACH_SERVER, connectionError.getErrorType());
    }
}

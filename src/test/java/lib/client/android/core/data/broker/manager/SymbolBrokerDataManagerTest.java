/*
 * Runs the broker distribution manager against the stub app's start-up settings. The test first
 * loads the settings through SplashDataProvider and waits until its callback stores them, then
 * builds a Symbol from JSON. It creates the manager with a callback that sorts what arrives: both
 * error callbacks go to refusals, while data, loading events and failed responses go to delivered.
 * After one load and one refresh it expects exactly two NOT_AUTHORIZED refusals carrying the
 * licence text, nothing delivered and no availability.
 */
package lib.client.android.core.data.broker.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.splash.provider.SplashCallbacks;
import app.core.ui.splash.provider.SplashDataProvider;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.data.broker.model.BrokerData;
import lib.client.android.core.data.broker.model.BrokerResultList;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import sdk.market.android.core.module.symbolbroker.model.BrokerDataResponse;
import stubserver.StubApp;

/**
 * Broker distribution (AKD) with the stand-in's start-up settings, which hold no AKD licence:
 * neither the available days nor the distribution are read, both report the licence warning.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbolBrokerDataManagerTest {

    /**
     * Set by the settings callback; it stays null until loading ends, which is what the await
     * polls.
     */
    private JSONObject settings;
    /**
     * Both onError and onFetchError add here, so the count covers a refusal from either path.
     */
    private final List<RequestEvent> refusals = new ArrayList<>();
    /**
     * Every success, loading or response callback adds here, so the test can require that none of
     * them fired.
     */
    private final List<Object> delivered = new ArrayList<>();

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void withoutTheLicenceNothingIsRead() throws Exception {
        StubApp.start(null);
        // Settings are loaded before the manager is created so that the licence information is
        // already in place; a failed load is ignored and only leaves the await waiting.
        new SplashDataProvider(new SplashCallbacks() {
            @Override
            public void onSettingsLoaded(JSONObject loaded) {
                settings = loaded;
            }

            @Override
            public void onSettingsFailed(RequestEvent event) {
            }
        }).load();
        StubApp.await(() -> settings != null);
        JSONObject symbolJson = new JSONObject("{\"code\":\"KRTBN\",\"cloudCode\":\"E.KRTBN\"}");
        // An anonymous subclass whose initializer block calls readSymbol with the JSON, giving a
        // symbol with code KRTBN and cloud code E.KRTBN.
        Symbol symbol = new Symbol() {
            {
                readSymbol(symbolJson);
            }
        };

        SymbolBrokerDataManager manager = SymbolBrokerDataManager.create(symbol, new SymbolBrokerDataCallback() {
            @Override
            public void onDataLoaded(RequestEvent event, BrokerResultList dates) {
                delivered.add(dates);
            }

            @Override
            public void onError(RequestEvent event) {
                refusals.add(event);
            }

            @Override
            public void onLoadingStateChanged(LoadingEvent event) {
                delivered.add(event);
            }

            @Override
            public void onFetchError(RequestEvent event) {
                refusals.add(event);
            }

            @Override
            public void onResponseFailed(RequestEvent event, BrokerDataResponse response) {
                delivered.add(response);
            }

            @Override
            public void onRefreshLoading(LoadingEvent event) {
                delivered.add(event);
            }

            @Override
            public void onChartDataLoaded(RequestEvent event, BrokerData data) {
                delivered.add(data);
            }
        });
        // Each of the two calls is expected to be refused once, which gives the two refusals
        // counted below.
        manager.load();
        manager.refresh();

        // The checks follow the calls with no await, so the test passes only if both refusals are
        // reported before load and refresh return.
        assertEquals(2, refusals.size());
        for (RequestEvent refusal : refusals) {
            assertEquals(ErrorType.NOT_AUTHORIZED, refusal.getErrorType());
            assertTrue(refusal.getMessage().contains("Aracı Kurum Dağılımı-Gün Sonu lisansı"));
        }
        assertTrue(delivered.isEmpty());
        // Nothing was read, so the manager holds no availability.
        assertNull(manager.getAvailability());
    }
}

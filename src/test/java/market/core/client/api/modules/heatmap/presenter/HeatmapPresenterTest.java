/*
 * Runs the heat map and smart signal presenters against the stub mobile server, which setUp starts
 * and tearDown stops around each test. For the heat map, the callback stores the tree root and the
 * colour scale. The presenter is given a five-colour scale, subscribed and refreshed, and the test
 * waits for the root and then walks sectors and stocks. For signals, a request for an unknown
 * source is loaded, and the response passed to onFailure is kept and checked.
 */
package market.core.client.api.modules.heatmap.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapEntry;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalRequest;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalResponse;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.data.modules.portal.smartsignals.presenter.SmartSignalsCallback;
import app.core.data.modules.portal.smartsignals.presenter.SmartSignalsPresenter;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import stubserver.StubApp;

/**
 * Market analyses from the stand-in mobile server: the heat map's sectors weigh and colour what
 * their stocks do, and the signal service refuses a source it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatmapPresenterTest {

    /**
     * These three fields are filled from callbacks on the main looper and read only after the
     * matching await has seen them set.
     */
    private HeatmapEntry root;
    private List<Integer> colors;
    private SmartSignalResponse refused;

    @Before
    public void setUp() throws Exception {
        StubApp.start(null);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void sectorsAddUpTheirStocks() throws Exception {
        HeatmapPresenter presenter = HeatmapPresenter.create(new HeatmapCallback() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onError(ErrorType errorType) {
            }

            @Override
            public void onLoaded(HeatmapEntry item) {
                root = item;
            }

            @Override
            public void onColorsLoaded(List<Integer> scale) {
                colors = scale;
            }
        });
        // Five colours are requested from the three given ones, and the size check below expects
        // exactly 5 back in the loaded scale.
        presenter.configure().setColorScale(5, Color.RED, Color.GREEN, Color.GRAY);
        presenter.subscribe();
        presenter.refresh();
        StubApp.await(() -> root != null);

        assertEquals(5, colors.size());
        double weight = 0;
        // The tree has two levels under the root: sectors, which are never leaves, and their
        // stocks, which always are.
        for (HeatmapEntry sector : root.getChildren()) {
            assertFalse(sector.isLeaf());
            weight += sector.getWeight();
            for (HeatmapEntry stock : sector.getChildren()) {
                assertTrue(stock.isLeaf());
                // Each stock's colour state must be one of the scale's colours.
                assertTrue(colors.contains(stock.getColorState()));
                // A sector's value bounds the absolute change of each of its stocks; for example,
                // a sector value of 3 allows -2.5 or +3 but not 3.5.
                assertTrue(Math.abs(stock.getChangePercentage()) <= sector.getValue());
            }
        }
        // The sectors' weights must add up to the root's weight, within 0.5.
        assertEquals(root.getWeight(), weight, 0.5);
    }

    @Test
    public void unknownSignalSourceIsRefused() throws Exception {
        // The refusal comes through onFailure with a response, not through onError, and its
        // description names the requested source.
        SmartSignalsPresenter.create(new SmartSignalsCallback() {
            @Override
            public void onLoading(LoadingEvent loadingEvent) {
            }

            @Override
            public void onError(RequestEvent event) {
            }

            @Override
            public void onFailure(RequestEvent event, SmartSignalResponse response) {
                refused = response;
            }

            @Override
            public void onSuccess(RequestEvent event, SmartSignalResponse response) {
            }
        }).load(SmartSignalRequest.create("bilinmeyen"));
        StubApp.await(() -> refused != null);
        assertTrue(refused.getDescription().contains("bilinmeyen"));
        // A refused request still carries a result, with an empty list of securities.
        assertTrue(refused.getResult().getSecurities().isEmpty());
    }
}

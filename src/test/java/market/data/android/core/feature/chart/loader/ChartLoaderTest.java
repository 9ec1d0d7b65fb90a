/*
 * Checks that the chart loader fetches daily bars and computes indicators on them. @Before starts
 * an in-process HttpServer on a free port whose intraday handler records the raw query and answers
 * with the five bars in BARS. The test points the core configuration's cloud server at it,
 * initializes MirovelCore, and builds a symbol and a permission that shows volume. It creates the
 * loader with a listener that stores the bars or the error. Four period-3 indicators are added to
 * the data source before load, and the test idles the main looper until a result arrives; @After
 * stops the server.
 */
package market.data.android.core.feature.chart.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.settings.CoreConfiguration;
import core.base.common.shared.chart.indicator.model.IndicatorDefinition;
import core.client.sdk.base.model.error.ErrorType;
import market.data.android.core.feature.chart.model.ChartPeriodInfo;
import market.data.android.core.feature.chart.model.IndicatorDefinitions;
import market.data.android.core.util.date.DateValue;
import mirovel.core.CoreModule;
import mirovel.core.MirovelCore;
import shared.app.android.core.data.chart.model.ChartDataSource;
import shared.app.android.core.data.chart.model.HistoricalBar;

@RunWith(RobolectricTestRunner.class)
public class ChartLoaderTest {

    // closes 10, 11, 12, 11, 13
    private static final String BARS = "["
            + "{\"d\":1600000000000,\"o\":10,\"h\":11,\"l\":9,\"c\":10,\"v\":100},"
            + "{\"d\":1600086400000,\"o\":10,\"h\":12,\"l\":10,\"c\":11,\"v\":200},"
            + "{\"d\":1600172800000,\"o\":11,\"h\":13,\"l\":11,\"c\":12,\"v\":300},"
            + "{\"d\":1600259200000,\"o\":12,\"h\":12,\"l\":10,\"c\":11,\"v\":400},"
            + "{\"d\":1600345600000,\"o\":11,\"h\":14,\"l\":11,\"c\":13,\"v\":500}]";

    private HttpServer server;
    /**
     * Volatile because the handler writes it on the server's thread while the test thread reads
     * it.
     */
    private volatile String query;
    /**
     * Set by the listener; the polling loop ends as soon as this or error is set.
     */
    private List<HistoricalBar> bars;
    private ErrorType error;

    @Before
    public void startServer() throws Exception {
        // Bound to loopback with port 0 so the system picks a free port, read back later through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/historical-service/intraday", exchange -> {
            // Kept raw, so the query assertion sees the parameters exactly as the loader encoded
            // them.
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = BARS.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body; it equals the string length
            // here only because BARS is plain ASCII.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void indicatorValuesAreComputedFromTheLoadedBars() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CoreConfiguration configuration = new CoreConfiguration(context);
        // The cloud server is set to the local server's actual port, so the loader's intraday
        // request reaches the handler above.
        configuration.setValue(CoreConfiguration.CLOUD_SERVER, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Core is initialized with this configuration before the loader is created.
        MirovelCore.init(context, new CoreModule(context, configuration));
        final JSONObject symbolJson = new JSONObject("{\"code\":\"GARAN\",\"cloudCode\":\"E.GARAN\"}");
        Symbol symbol = new Symbol() {
            {
                readSymbol(symbolJson);
            }
        };
        // A permitted, shown permission with showVolume on; the expected query below also asks for
        // the volume field f=v.
        ModulePermission permission = ModulePermission.parse(
                new JSONObject("{\"show\":true,\"permitted\":true,\"params\":{\"showVolume\":\"true\"}}"));

        ChartLoader loader = ChartLoader.create(symbol, ModulePermissionTechnicalAnalysis.createFromModulePermission(permission),
                new ChartDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(ChartDataSource dataSource, List<HistoricalBar> barList, DateValue startDate,
                                           DateValue endDate, ChartPeriodInfo period) {
                        bars = barList;
                    }

                    @Override
                    public void onError(ErrorType errorType) {
                        error = errorType;
                    }
                });
        // All four indicators use period 3, so with five bars each has only a few defined points
        // to check.
        IndicatorDefinition sma = IndicatorDefinitions.sma(3);
        IndicatorDefinition ema = IndicatorDefinitions.ema(3);
        IndicatorDefinition rsi = IndicatorDefinitions.rsi(3);
        IndicatorDefinition bollinger = IndicatorDefinitions.bollinger(3, 2, 2);
        loader.getDataSource().addIndicator(sma);
        loader.getDataSource().addIndicator(ema);
        loader.getDataSource().addIndicator(rsi);
        loader.getDataSource().addIndicator(bollinger);
        // The indicators are added before load, so they are computed on the bars as they arrive.
        loader.load();

        // Callbacks posted to Robolectric's main looper run only when it is idled, so each pass
        // idles it by hand; the loop gives up after five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (bars == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The error is checked first, so a failed load reports here instead of as a null bars
        // list.
        assertNull(error);
        // startsWith allows the loader to add further parameters after the fixed ones.
        assertTrue(query.startsWith("code=E.GARAN&period=1440&last=100&f=o&f=h&f=l&f=c&f=v"));
        assertEquals(5, bars.size());
        // SMA(3): not defined before the third bar, then (10+11+12)/3, (11+12+11)/3, (12+11+13)/3
        assertEquals(0.0, value(bars.get(1), sma, "m"), 1e-9);
        assertEquals(11.0, value(bars.get(2), sma, "m"), 1e-9);
        // 34/3 is about 11.33; it is kept as a fraction so the 1e-9 tolerance holds.
        assertEquals(34.0 / 3, value(bars.get(3), sma, "m"), 1e-9);
        assertEquals(12.0, value(bars.get(4), sma, "m"), 1e-9);
        // EMA(3), factor 0.5, seeded with 11: 11 + 0.5 * (11 - 11) = 11, 11 + 0.5 * (13 - 11) = 12
        assertEquals(11.0, value(bars.get(3), ema, "m"), 1e-9);
        assertEquals(12.0, value(bars.get(4), ema, "m"), 1e-9);
        // RSI(3): gains 1, 1, 0 and losses 0, 0, 1 average 2/3 and 1/3, RS 2, RSI 66.67; then
        // gain (2/3 * 2 + 2) / 3 = 10/9, loss (1/3 * 2) / 3 = 2/9, RS 5, RSI 83.33
        assertEquals(200.0 / 3, value(bars.get(3), rsi, "r"), 1e-9);
        assertEquals(250.0 / 3, value(bars.get(4), rsi, "r"), 1e-9);
        // Bollinger(3,2,2) at the third bar: middle 11, deviation sqrt(2/3)
        assertEquals(11.0, value(bars.get(2), bollinger, "m"), 1e-9);
        // The closes 10, 11, 12 differ from 11 by -1, 0 and 1, whose squares add up to 2; dividing
        // by 3 and taking the root gives sqrt(2/3), and the bands lie 2 of those away.
        assertEquals(11 + 2 * Math.sqrt(2.0 / 3), value(bars.get(2), bollinger, "u"), 1e-9);
        assertEquals(11 - 2 * Math.sqrt(2.0 / 3), value(bars.get(2), bollinger, "l"), 1e-9);
    }

    /**
     * Looks up the bar's values by the indicator's points key, then the named line (m, u, l or r);
     * if either lookup found nothing, the unboxing to double would throw.
     */
    private static double value(HistoricalBar bar, IndicatorDefinition indicator, String line) {
        Map<String, Double> values = bar.getIndicatorValues().get(indicator.getPoints()).getValues();
        return values.get(line);
    }
}

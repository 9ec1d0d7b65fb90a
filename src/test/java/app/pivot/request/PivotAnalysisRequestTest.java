/*
 * Sends a PivotAnalysisRequest to a local HttpServer and checks how each reply reaches the
 * callback. Before each test, the server starts on a free port and answers the indicator path with
 * the status and body the test last set. run() points the cloud server setting at this server,
 * builds the request through PivotRequestFactory, queues it, and polls until a result or an error
 * arrives. The tests check the parsed high, the query string that was sent, and how a 500 status
 * and a malformed body are reported.
 */
package app.pivot.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.request.RequestQueue;
import app.core.sdk.lib.common.network.RequestModule;
import app.core.settings.CoreConfiguration;
import app.pivot.model.PivotAnalysisResult;
import app.pivot.model.PivotQuery;
import core.client.sdk.base.model.error.ErrorType;
import mirovel.core.CoreModule;
import platform.core.android.base.service.http.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class PivotAnalysisRequestTest {

    /**
     * A two-element array with an empty first object. The second object's e has an h of 3, which
     * goodAnswerIsParsed reads back as the high, and its r holds one PVT=classic entry.
     */
    private static final String GOOD = "[{},{\"e\":{\"o\":1,\"c\":2,\"l\":0.5,\"h\":3,\"d\":1600000000000},"
            + "\"r\":{\"PVT=classic\":{\"pp\":10,\"r1\":12}}}]";

    private HttpServer server;
    /**
     * Volatile because the server thread reads status and body and writes query, while the test
     * thread writes and reads them.
     */
    private volatile int status;
    private volatile String body;
    private volatile String query;

    private PivotAnalysisResult result;
    private ErrorType errorType;
    private String errorBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which run() reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/historical-service/indicator/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the string length, so the body is framed
            // correctly even with non-ASCII text.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void run(int replyStatus, String replyBody) throws Exception {
        status = replyStatus;
        body = replyBody;
        Context context = RuntimeEnvironment.getApplication();
        CoreConfiguration configuration = new CoreConfiguration(context);
        // Points the request's cloud server at this local server, so the handler above receives
        // it.
        configuration.setValue(CoreConfiguration.CLOUD_SERVER, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        RequestQueue queue = new RequestQueue();
        PivotAnalysisRequest request = PivotRequestFactory.builder()
                .appComponent(new CoreModule(context, configuration))
                .module(new RequestModule(queue, new HttpClient()))
                .build()
                .get();
        // Code GARAN with 1 and 0 and no extra items; the query check below expects period=1 and
        // delay=0.
        request.setParams(PivotQuery.create("GARAN", 1, 0, new ArrayList<>()));
        request.setCallback(new PivotRequestCallback() {
            @Override
            public void onError(ErrorType type, int requestId, String requestParam, String responseBody) {
                errorType = type;
                errorBody = responseBody;
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onSuccess(PivotAnalysisResult data) {
                result = data;
            }
        });

        queue.execute(request);

        // Waits at most five seconds, idling the main looper on each pass so callbacks posted to
        // it are delivered. On timeout, both fields stay null and the test's assertions fail.
        long end = System.currentTimeMillis() + 5000;
        while (result == null && errorType == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void goodAnswerIsParsed() throws Exception {
        run(200, GOOD);

        assertNull(errorType);
        assertNotNull(result);
        assertEquals(3.0, result.getHigh(), 0);
        // Only the start of the query is fixed; further parameters may follow the final &.
        assertTrue(query.startsWith("code=GARAN&delay=0&period=1&last=2&PVT=classic&"));
    }

    @Test
    public void serverErrorIsReportedAsServerFailure() throws Exception {
        run(500, "down");

        assertNull(result);
        assertEquals(ErrorType.FAIL_SERVER, errorType);
        assertEquals("down", errorBody);
    }

    @Test
    public void malformedBodyIsReportedAsParseFailure() throws Exception {
        run(200, "{not json");

        assertNull(result);
        assertEquals(ErrorType.FAIL_PARSE, errorType);
    }
}

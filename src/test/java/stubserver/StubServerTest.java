/*
 * Talks to the server over raw HTTP without the app's core. It covers login, placing and
 * cancelling an order on the /trade endpoint, and a depth request that is refused. The server
 * starts once per class on a free port and all tests share it, so an order one test places stays
 * visible to later tests. Replies are XML and are read only through the attribute helper.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubServerTest {

    /**
     * Base URL built from the port that StubServer.start returns; start(0) lets it pick a free
     * port.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        base = "http://127.0.0.1:" + StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Wraps the login and request parts in the FxTrade envelope and posts it as the body: a path,
     * a field, then the URL-encoded XML. The reply body is returned as UTF-8 text. A 4xx or 5xx
     * status makes getInputStream throw IOException, which fails the test.
     */
    private static String trade(String login, String request) throws IOException {
        String xml = "<FxTrade><trader><traderName>ORNEKMENKUL</traderName></trader><login>" + login
                + "</login><request>" + request + "</request></FxTrade>";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/trade").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("/FX_Trade&1234&" + URLEncoder.encode(xml, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the first value of name="..." in the reply, and fails with the whole reply when the
     * attribute is missing. Only the first match counts, so callers that need a later element must
     * cut the text before it.
     */
    private static String attribute(String xml, String name) {
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(xml);
        assertTrue(name + " in " + xml, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void wrongPasswordGetsTheLoginError() throws IOException {
        String reply = trade("<username>demo</username><password>000000</password>", "<type>LoginStep1</type>");
        assertEquals("InvalidLogin", attribute(reply, "errorCode"));
    }

    @Test
    public void placedOrderIsInDailyOrdersUntilCancelled() throws IOException {
        // Login takes two steps. Step one returns smsGuid, smsKey and cookie, which step two sends
        // back with the extra code. The cookie from step two is the session for every later
        // request.
        String step1 = trade("<username>demo</username><password>123456</password>", "<type>LoginStep1</type>");
        String step2 = trade("<username>demo</username><password>123456</password><extraInfo>246810</extraInfo>"
                + "<smsGuid>" + attribute(step1, "smsGuid") + "</smsGuid><smsKey>" + attribute(step1, "smsKey")
                + "</smsKey><cookie>" + attribute(step1, "cookie") + "</cookie>", "<type>LoginStep2</type>");
        String session = "<cookie>" + attribute(step2, "cookie") + "</cookie>";
        // The greedy .* removes everything up to the last name="KRTBN" on its line, so the price
        // read next belongs to that stock's own element.
        String price = attribute(trade(session, "<type>StockPortfolio</type>").replaceAll(".*name=\"KRTBN\"", ""), "price");
        // The limit is one below the current price, formatted with Locale.ROOT so the decimal
        // separator is a dot. For example, a price of 12.50 gives 11.50.
        String limit = String.format(Locale.ROOT, "%.2f", Double.parseDouble(price) - 1);

        String order = trade(session, "<type>StockOrder</type><symbol>KRTBN</symbol><side>A</side><amount>100</amount>"
                + "<price>" + limit + "</price><validity>GUN</validity><orderType>LMT</orderType>");
        String ref = attribute(order, "RefNo");
        assertTrue(trade(session, "<type>StockDailyOrders</type>").contains("RefNo=\"" + ref + "\""));

        // This modify request removes the order from the day's list, which the next assertion
        // checks by its reference.
        trade(session, "<type>StockOrderModify</type><refNo>" + ref + "</refNo><modifyType>9</modifyType>");
        assertFalse(trade(session, "<type>StockDailyOrders</type>").contains("RefNo=\"" + ref + "\""));
    }

    @Test
    public void depthIsRefusedWithoutItsLicence() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/mobile/getDepth.jsp?symbol=KRTBN").openConnection();
        // getResponseCode reads the status without throwing, unlike getInputStream, so the 403 can
        // be asserted directly.
        assertEquals(403, connection.getResponseCode());
    }
}

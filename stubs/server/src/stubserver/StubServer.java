package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers, which cannot be reached from here: one loopback HTTP server
 * (JDK com.sun.net.httpserver) holding the broker's trade server under /trade, the mobile market
 * server under /mobile, the cloud historical service under /cloud, the alarm service under /alarm
 * and the Twitter timeline under /twitter. State lives in memory, seeded from the files of the
 * data folder (system property stubserver.data, default stubs/server/data). Each server kind
 * answers in its own class; a new endpoint is one more case there.
 */
public final class StubServer {

    /** A server kind: answers the calls below its context. */
    interface Route {
        void handle(Call call) throws Exception;
    }

    private static HttpServer server;
    private static Data data;
    private static final Map<String, Integer> calls = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /**
     * Starts the servers on the loopback address; port 0 takes a free port. Returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("The stand-in server is already running");
        }
        calls.clear();
        data = new Data(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
        Market market = new Market(data);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve(http, "/trade", new TradeServer(data, market));
        serve(http, "/mobile", new MobileServer(data, market));
        serve(http, "/cloud", new CloudServer(data, market));
        serve(http, "/alarm", new AlarmServer(data, market));
        serve(http, "/twitter", new TwitterServer(data));
        http.start();
        server = http;
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(HttpServer http, String context, Route route) {
        http.createContext(context, exchange -> {
            try {
                calls.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
                route.handle(new Call(exchange, context));
            } catch (Exception e) {
                e.printStackTrace();
                byte[] text = String.valueOf(e).getBytes();
                exchange.sendResponseHeaders(500, text.length);
                exchange.getResponseBody().write(text);
                exchange.close();
            }
        });
    }

    /** How many calls a path (e.g. "/mobile/getSymbolData.jsp") has had since the start. */
    public static int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The app settings (CoreConfiguration keys) that point the app at the running servers. */
    public static synchronized String appSettings() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        return "server.trade=" + base + "/trade\n"
                + "server.mobile=" + base + "/mobile\n"
                + "server.cloud=" + base + "/cloud\n"
                + "server.alarm=" + base + "/alarm\n"
                + "server.twitter=" + base + "/twitter\n"
                + "trader.name=" + data.setting("trader.name") + "\n"
                + "server.cloud.authorization=" + data.setting("cloud.authorization") + "\n"
                + "server.alarm.authorization=" + data.setting("alarm.authorization") + "\n"
                + "server.alarm.apicode=" + data.setting("alarm.apicode") + "\n"
                + "server.alarm.user=" + data.setting("alarm.user") + "\n";
    }

    /** Runs the servers on the port given as argument or in stubserver.port (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8089"));
        int bound = start(port);
        System.out.println("Stand-in servers on 127.0.0.1:" + bound + " with data from "
                + Path.of(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath());
        System.out.print(appSettings());
        System.out.println("Twitter bearer token: " + data.setting("twitter.token"));
    }
}

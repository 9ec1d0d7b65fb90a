package stubserver;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's servers: the mobile server's pages of the portal screens, computed from
 * the seed data. getSettings.jsp gives the start-up settings (groups, module permissions, value
 * columns, news pages, Twitter accounts, held licences, texts, and an update notice for an old
 * appVersion); getSymbolList.jsp every symbol; getSymbolData.jsp the delayed values of the
 * symbols of a market or a comma-separated list; getMarkets.jsp the markets; getMarketSummary.jsp
 * the leading symbols with their day's chart and each market's symbols; getHeatmap.jsp the BIST
 * stocks by sector; getDepth.jsp a symbol's order book and trades (answered only with a depth
 * licence, which the stand-in does not hold); getNews.jsp and getNewsDetail.jsp news pages and
 * items; getSmartSignals.jsp technical signals from the daily bars; getPriceAnalysis.jsp the
 * day's lots by price; getLicenses.jsp the licences held.
 */
final class PortalPages {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String[] SOURCES = {"KAP", "AJANS"};

    private final Data data;
    private final Market market;

    PortalPages(Data data, Market market) {
        this.data = data;
        this.market = market;
    }

    private long delayed() {
        return Market.now() - Integer.parseInt(data.setting("data.delay")) * 60_000L;
    }

    /** The symbol with its delayed values under "data" and their time under "tim". */
    private Map<String, Object> quote(Market.Sym sym) {
        Market.Quote q = market.quote(sym, delayed());
        List<Map<String, Object>> depth = market.depth(sym, q.last);
        Map<String, Object> json = sym.json();
        json.put("data", Call.obj("las", sym.price(q.last), "pdd", String.format(Locale.ROOT, "%.2f", q.changePercent()),
                "ddf", sym.price(q.change()), "bid", depth.isEmpty() ? "" : depth.get(0).get("bid"),
                "ask", depth.isEmpty() ? "" : depth.get(0).get("ask"), "opn", sym.price(q.open), "hig", sym.price(q.high),
                "low", sym.price(q.low), "pcl", sym.price(q.previous), "vol", String.valueOf(q.volume)));
        json.put("tim", Market.zoned(q.time).format(TIME));
        return json;
    }

    /** The layout of a symbol's detail data: detail.sections = title:key=name,...;title:... */
    private List<Object> sections() {
        List<Object> sections = new ArrayList<>();
        for (String section : data.setting("detail.sections").split(";")) {
            List<Object> fields = new ArrayList<>();
            for (String field : section.substring(section.indexOf(':') + 1).split(",")) {
                fields.add(Call.obj("key", field.substring(0, field.indexOf('=')), "name", field.substring(field.indexOf('=') + 1)));
            }
            sections.add(Call.obj("title", section.substring(0, section.indexOf(':')), "fields", fields));
        }
        return sections;
    }

    void settings(Call call) throws Exception {
        List<Object> groups = new ArrayList<>();
        for (Map<String, String> row : data.table("groups.txt")) {
            groups.add(Call.obj("id", Integer.parseInt(row.get("id")), "name", row.get("name"), "base", row.get("base"),
                    "canBuySell", "1".equals(row.get("canBuySell")), "canAddToMyPage", "1".equals(row.get("canAddToMyPage")),
                    "hasNews", "1".equals(row.get("hasNews")),
                    "news", Call.obj("count", Integer.parseInt(row.get("newsCount")), "sources", row.get("newsSources")),
                    "sections", sections()));
        }
        List<Object> columns = new ArrayList<>();
        for (String column : data.setting("columns").split(";")) {
            columns.add(Call.obj("key", column.substring(0, column.indexOf(':')), "name", column.substring(column.indexOf(':') + 1)));
        }
        List<Object> newsTypes = new ArrayList<>();
        List<Object> newsDefaults = new ArrayList<>();
        for (String source : SOURCES) {
            newsTypes.add(Call.obj("desc", source, "source", source, "category", ""));
            newsDefaults.add(source);
        }
        Set<String> accounts = new LinkedHashSet<>();
        for (Map<String, String> row : data.table("tweets.txt")) {
            accounts.add(row.get("account"));
        }
        List<Object> twitter = new ArrayList<>();
        for (String account : accounts) {
            twitter.add(Call.obj("name", account, "user", account));
        }
        List<Object> held = new ArrayList<>();
        for (Map<String, String> row : data.table("licenses.txt")) {
            if ("1".equals(row.get("held"))) {
                held.add(row.get("key"));
            }
        }
        Map<String, Object> labels = new LinkedHashMap<>();
        for (String label : data.setting("labels").split(";")) {
            labels.put(label.substring(0, label.indexOf(':')), label.substring(label.indexOf(':') + 1));
        }
        Map<String, Object> json = Call.obj("cdnURL", data.setting("cdn.url"), "aboutUrl", data.setting("about.url"),
                "maxSymbolCount", Integer.parseInt(data.setting("max.symbols")), "features", List.of("trade"),
                "groups", groups, "modules", market.permissions(), "columns", columns, "newsTypes", newsTypes,
                "newsdefaults", newsDefaults, "twitter", Call.obj("list", twitter, "token", data.setting("twitter.token")), "availableLicenses", held,
                "labels", labels);
        long version = call.param("appVersion") == null ? 0 : Long.parseLong(call.param("appVersion"));
        if (version < Long.parseLong(data.setting("app.version.latest"))) {
            boolean optional = version >= Long.parseLong(data.setting("app.version.minimum"));
            json.put("update", Call.obj("isOptional", optional, "message", optional
                            ? "Uygulamanın yeni sürümü yayınlandı." : "Devam etmek için uygulamayı güncellemelisiniz.",
                    "positiveButtonText", "Güncelle", "negativeButtonText", optional ? "Daha Sonra" : "Kapat",
                    "url", data.setting("update.url")));
        }
        call.json(200, json);
    }

    void symbolList(Call call) throws Exception {
        List<Object> list = new ArrayList<>();
        for (Market.Sym sym : market.symbols.values()) {
            list.add(sym.json());
        }
        call.json(200, list);
    }

    void symbolData(Call call) throws Exception {
        List<Market.Sym> symbols = new ArrayList<>();
        String name = call.param("market");
        if (call.param("symbols") != null) {
            for (String code : call.param("symbols").split(",")) {
                if (market.find(code) != null) {
                    symbols.add(market.find(code));
                }
            }
        } else if (name != null) {
            for (Market.Sym sym : market.symbols.values()) {
                if (name.equals(sym.market) || name.equals(sym.get("board"))) {
                    symbols.add(sym);
                }
            }
        }
        if (symbols.isEmpty() && name != null) {
            call.json(404, Call.obj("error", "Piyasa bulunamadı: " + name));
            return;
        }
        List<Object> list = new ArrayList<>();
        for (Market.Sym sym : symbols) {
            list.add(quote(sym));
        }
        call.json(200, Call.obj("market", name == null ? "" : name, "licenseDesc", data.setting("licence.desc"),
                "noLicenseInfo", "", "symbols", list));
    }

    private Map<String, Object> marketJson(Map<String, String> row) {
        return Call.obj("name", row.get("name"), "shortDesc", row.get("shortDesc"), "longDesc", row.get("longDesc"),
                "showInList", true);
    }

    void markets(Call call) throws Exception {
        List<Map<String, String>> rows = data.table("markets.txt");
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get("parent").isEmpty()) {
                Map<String, Object> json = marketJson(row);
                List<Object> children = new ArrayList<>();
                for (Map<String, String> child : rows) {
                    if (child.get("parent").equals(row.get("name"))) {
                        children.add(marketJson(child));
                    }
                }
                json.put("subMarkets", children);
                list.add(json);
            }
        }
        call.json(200, list);
    }

    void summary(Call call) throws Exception {
        List<Object> indices = new ArrayList<>();
        for (String code : data.setting("summary.indices").split(",")) {
            Market.Sym sym = market.find(code);
            Map<String, Object> json = quote(sym);
            List<Object> chart = new ArrayList<>();
            for (Market.Bar bar : market.intraday(sym, delayed())) {
                chart.add(Call.obj("d", bar.time, "c", Double.valueOf(sym.price(bar.c))));
            }
            json.put("chart", chart);
            indices.add(json);
        }
        List<Object> markets = new ArrayList<>();
        for (Map<String, String> row : data.table("markets.txt")) {
            if (row.get("parent").isEmpty()) {
                List<Object> symbols = new ArrayList<>();
                for (Market.Sym sym : market.list(row.get("name"))) {
                    symbols.add(quote(sym));
                }
                markets.add(Call.obj("market", marketJson(row), "licenseStatus", row.get("longDesc"), "symbols", symbols));
            }
        }
        call.json(200, Call.obj("indices", indices, "markets", markets));
    }

    void heatmap(Call call) throws Exception {
        Map<String, List<Object>> sectors = new TreeMap<>();
        for (Map<String, String> row : data.table("sectors.txt")) {
            Market.Sym sym = market.find(row.get("code"));
            Market.Quote q = market.quote(sym, delayed());
            Map<String, Object> json = sym.json();
            json.put("las", Double.valueOf(sym.price(q.last)));
            json.put("pdd", Double.valueOf(String.format(Locale.ROOT, "%.2f", q.changePercent())));
            json.put("weight", (double) Math.round(q.last * q.volume));
            sectors.computeIfAbsent(row.get("sector"), k -> new ArrayList<>()).add(json);
        }
        List<Object> children = new ArrayList<>();
        for (Map.Entry<String, List<Object>> sector : sectors.entrySet()) {
            children.add(Call.obj("code", sector.getKey(), "displayCode", sector.getKey(), "displayDesc", sector.getKey(),
                    "children", sector.getValue()));
        }
        call.json(200, Call.obj("code", "BIST", "displayCode", "BIST", "displayDesc", "Borsa İstanbul", "children", children));
    }

    /** A module of modules.txt that is not permitted answers 403 with its warning. */
    private boolean permitted(Call call, String module) throws Exception {
        Map<?, ?> permission = (Map<?, ?>) market.permissions().get(module);
        if (permission == null || !Boolean.TRUE.equals(permission.get("permitted"))) {
            call.json(403, Call.obj("error", permission == null ? "" : permission.get("warning")));
            return false;
        }
        return true;
    }

    void depth(Call call) throws Exception {
        Market.Sym sym = market.find(call.param("symbol"));
        if (!permitted(call, "DEPTH")) {
            return;
        }
        if (sym == null) {
            call.json(404, Call.obj("error", "Sembol bulunamadı."));
            return;
        }
        Market.Quote q = market.quote(sym, delayed());
        List<Object> levels = new ArrayList<>();
        for (Map<String, Object> level : market.depth(sym, q.last)) {
            levels.add(Call.obj("bid", level.get("bid"), "bidLots", String.valueOf(level.get("bidLots")),
                    "bidOrders", String.valueOf(level.get("bidOrders")), "ask", level.get("ask"),
                    "askLots", String.valueOf(level.get("askLots")), "askOrders", String.valueOf(level.get("askOrders"))));
        }
        List<Map<String, String>> brokers = data.table("brokers.txt");
        brokers.removeIf(row -> !row.get("symbol").equals(sym.code));
        List<Object> trades = new ArrayList<>();
        List<Market.Bar> bars = market.intraday(sym, delayed());
        for (int i = bars.size() - 1; i >= 0 && !brokers.isEmpty(); i--) {
            Market.Bar bar = bars.get(i);
            trades.add(Call.obj("time", Market.zoned(bar.time).format(TIME), "price", sym.price(bar.c), "amount", String.valueOf(bar.v),
                    "buyer", brokers.get(i % brokers.size()).get("code"), "seller", brokers.get((i + 1) % brokers.size()).get("code"),
                    "type", bar.c >= bar.o ? "BUY" : "SELL"));
        }
        call.json(200, Call.obj("levels", levels, "transactions", trades));
    }

    private Map<String, Object> newsJson(Map<String, String> row) {
        return Call.obj("id", row.get("id"), "title", row.get("title"), "source", row.get("source"),
                "sourceDisplay", row.get("source"), "date", Market.newsTime(row), "contentUrl", "getNewsDetail.jsp?id=" + row.get("id"),
                "sourceReference", "https://haber.example/" + row.get("id"));
    }

    /** News of the sources and symbols asked for, newest first, count per page, before an item. */
    void news(Call call) throws Exception {
        List<Map<String, String>> rows = data.table("news.txt");
        rows.removeIf(row -> Market.newsTime(row) > Market.now());
        rows.sort((a, b) -> Long.compare(Market.newsTime(b), Market.newsTime(a)));
        List<String> sources = List.of(String.valueOf(call.param("sources")).split(","));
        List<String> codes = List.of(String.valueOf(call.param("symbols")).split(","));
        int count = call.param("count") == null || call.param("count").isEmpty() ? 15 : Integer.parseInt(call.param("count"));
        boolean started = call.param("before") == null || call.param("before").isEmpty();
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Map<String, String> row : rows) {
            boolean source = call.param("sources") == null || call.param("sources").isEmpty() || sources.contains(row.get("source"));
            boolean symbol = call.param("symbols") == null || call.param("symbols").isEmpty()
                    || !Collections.disjoint(codes, List.of(row.get("codes").split(",")));
            if (started && source && symbol) {
                if (items.size() == count) {
                    more = true;
                    break;
                }
                items.add(newsJson(row));
            }
            started |= row.get("id").equals(call.param("before"));
        }
        call.json(200, Call.obj("items", items, "hasMore", more));
    }

    void newsDetail(Call call) throws Exception {
        for (Map<String, String> row : data.table("news.txt")) {
            if (row.get("id").equals(call.param("id")) && Market.newsTime(row) <= Market.now()) {
                call.json(200, Call.obj("html", "<html><head><link rel=\"stylesheet\" href=\"mirovel_custom.css\"></head><body><h1>"
                        + row.get("title") + "</h1><p>Kaynak: " + row.get("source") + "</p><p>İlgili semboller: "
                        + row.get("codes") + "</p></body></html>"));
                return;
            }
        }
        call.json(404, Call.obj("error", "Haber bulunamadı."));
    }

    /**
     * Signals of each stock from its daily closes: moving averages 5/20 and 20/50, RSI(14) below
     * 30 or above 70, and 10-day momentum; a signal without direction is BOTH.
     */
    void smartSignals(Call call) throws Exception {
        if (!"mirovel".equals(call.param("source"))) {
            call.json(200, Call.obj("status", "ERROR", "description", "Bilinmeyen sinyal kaynağı: " + call.param("source")));
            return;
        }
        List<Object> securities = new ArrayList<>();
        for (Market.Sym sym : market.list("BIST")) {
            List<Market.Bar> bars = market.daily(sym, delayed());
            double[] c = new double[bars.size()];
            for (int i = 0; i < c.length; i++) {
                c[i] = bars.get(i).c;
            }
            Map<String, Object> signals = new LinkedHashMap<>();
            signals.put("sma5_20", signal("HO 5/20", average(c, 5) - average(c, 20)));
            signals.put("sma20_50", signal("HO 20/50", average(c, 20) - average(c, 50)));
            double rsi = rsi(c, 14);
            signals.put("rsi", Call.obj("name", "RSI (14)", "type", rsi < 30 ? "BUY" : rsi > 70 ? "SELL" : "BOTH"));
            signals.put("momentum", signal("Momentum (10)", c[c.length - 1] - c[c.length - 11]));
            Map<String, Object> json = sym.json();
            json.put("signals", signals);
            securities.add(json);
        }
        call.json(200, Call.obj("status", "OK", "description", "", "result", Call.obj("securities", securities)));
    }

    private static Map<String, Object> signal(String name, double difference) {
        return Call.obj("name", name, "type", difference > 0 ? "BUY" : difference < 0 ? "SELL" : "BOTH");
    }

    private static double average(double[] closes, int days) {
        double sum = 0;
        for (int i = closes.length - days; i < closes.length; i++) {
            sum += closes[i];
        }
        return sum / days;
    }

    private static double rsi(double[] closes, int days) {
        double gain = 0;
        double loss = 0;
        for (int i = closes.length - days; i < closes.length; i++) {
            double change = closes[i] - closes[i - 1];
            gain += Math.max(change, 0);
            loss += Math.max(-change, 0);
        }
        return loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
    }

    /**
     * The day's lots by closing price of each 30-minute bar, split by where the close lies in the
     * bar's range: the nearer the high, the more lots were bought from asks.
     */
    void priceAnalysis(Call call) throws Exception {
        Market.Sym sym = market.find(call.param("symbol"));
        if (!permitted(call, "PRICE_ANALYSIS")) {
            return;
        }
        if (sym == null) {
            call.json(404, Call.obj("error", "Sembol bulunamadı."));
            return;
        }
        Map<String, long[]> steps = new TreeMap<>();
        for (Market.Bar bar : market.intraday(sym, delayed())) {
            double range = bar.h - bar.l;
            long ask = range <= 0 ? bar.v / 2 : Math.round(bar.v * (bar.c - bar.l) / range);
            long[] lots = steps.computeIfAbsent(sym.price(bar.c), k -> new long[2]);
            lots[0] += bar.v - ask;
            lots[1] += ask;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, long[]> step : steps.entrySet()) {
            list.add(Call.obj("price", Double.valueOf(step.getKey()), "bidAmount", step.getValue()[0], "askAmount", step.getValue()[1]));
        }
        call.json(200, Call.obj("steps", list));
    }

    void licenses(Call call) throws Exception {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : data.table("licenses.txt")) {
            if ("1".equals(row.get("held"))) {
                list.add(Call.obj("key", row.get("key"), "name", row.get("name"), "licenseText", row.get("text"),
                        "licenseUrl", row.get("url")));
            }
        }
        call.json(200, Call.obj("status", "OK", "statusText", "", "licenses", list));
    }
}

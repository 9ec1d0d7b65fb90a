/*
 * Routes each mobile page by its path: the detail, trade list and trade symbol pages are built
 * here from the shared Market, other known pages go to PortalPages, and any other path gets a 404
 * JSON error. Prices come from Market.quote and are turned into Turkish number text by turkish().
 * The detail page quotes at the current time minus data.delay minutes, while the trade symbol page
 * quotes at the current time. The list's Last-Modified time is fixed when the server is built and
 * rounded down to whole seconds. HTTP dates carry only seconds, so an If-Modified-Since date
 * echoed back compares equal and gets 304.
 */
package stubserver;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers: the mobile market server (ServerType.MOBILE_SERVER).
 * getRalriRa.jsp gives a symbol's detail (RalriRaRequest), delayed by the data.delay setting as
 * no real-time licence is held; getTradeList.jsp the BIST stock or VIOP contract list
 * (TradeStockListRequest, TradeContractListRequest) with Last-Modified / If-Modified-Since;
 * getTradeSymbol.jsp a stock's or contract's trade prices (TradeStockDetailRequest). The
 * portal screens' pages (start-up settings, symbol lists and values, markets, summary, heat
 * map, depth, news, signals, price analysis, licences) are answered by PortalPages.
 */
final class MobileServer implements StubServer.Route {

    private final Data data;
    private final Market market;
    private final long listModified = Market.now() / 1000 * 1000;
    private final PortalPages portal;

    MobileServer(Data data, Market market) {
        this.data = data;
        this.market = market;
        this.portal = new PortalPages(data, market);
    }

    @Override
    public void handle(Call call) throws Exception {
        switch (call.path) {
            case "getRalriRa.jsp":
                ralriRa(call);
                break;
            case "getTradeList.jsp":
                tradeList(call);
                break;
            case "getTradeSymbol.jsp":
                tradeSymbol(call);
                break;
            case "getSettings.jsp":
                portal.settings(call);
                break;
            case "getSymbolList.jsp":
                portal.symbolList(call);
                break;
            case "getSymbolData.jsp":
                portal.symbolData(call);
                break;
            case "getMarkets.jsp":
                portal.markets(call);
                break;
            case "getMarketSummary.jsp":
                portal.summary(call);
                break;
            case "getHeatmap.jsp":
                portal.heatmap(call);
                break;
            case "getDepth.jsp":
                portal.depth(call);
                break;
            case "getNews.jsp":
                portal.news(call);
                break;
            case "getNewsDetail.jsp":
                portal.newsDetail(call);
                break;
            case "getSmartSignals.jsp":
                portal.smartSignals(call);
                break;
            case "getPriceAnalysis.jsp":
                portal.priceAnalysis(call);
                break;
            case "getLicenses.jsp":
                portal.licenses(call);
                break;
            default:
                call.json(404, Call.obj("error", "No such page: " + call.path));
        }
    }

    /** symbol = mobile code, or "groupId|mobileCode"; answers error.eco "0" or "1" with error.eme. */
    private void ralriRa(Call call) throws Exception {
        String key = call.param("symbol") == null ? "" : call.param("symbol");
        String group = key.contains("|") ? key.substring(0, key.indexOf('|')) : null;
        Market.Sym sym = market.find(key.substring(key.indexOf('|') + 1));
        if (sym == null || (group != null && !group.equals(sym.get("groupId")))) {
            call.json(200, Call.obj("error", Call.obj("eco", "1", "eme", "Sembol bulunamadı.")));
            return;
        }
        int delay = Integer.parseInt(data.setting("data.delay"));
        Market.Quote q = market.quote(sym, Market.now() - delay * 60_000L);
        Map<String, Object> json = sym.json();
        json.put("las", turkish(sym.price(q.last)));
        json.put("pdd", turkish(String.format(Locale.ROOT, "%.2f", q.changePercent())));
        json.put("licenseDesc", data.setting("licence.desc"));
        json.put("hasNews", !market.news(sym, Market.now()).isEmpty());
        json.put("permissions", market.permissions());
        List<Map<String, Object>> depth = market.depth(sym, q.last);
        json.put("data", Call.obj("las", json.get("las"), "pdd", json.get("pdd"), "ddf", turkish(sym.price(q.change())),
                "bid", depth.isEmpty() ? "" : turkish((String) depth.get(0).get("bid")),
                "ask", depth.isEmpty() ? "" : turkish((String) depth.get(0).get("ask")),
                "opn", turkish(sym.price(q.open)), "hig", turkish(sym.price(q.high)), "low", turkish(sym.price(q.low)),
                "pcl", turkish(sym.price(q.previous)), "cel", turkish(sym.price(q.ceil)), "flo", turkish(sym.price(q.floor)),
                "vol", String.valueOf(q.volume), "tim", Market.zoned(q.time).format(PortalPages.TIME)));
        json.put("error", Call.obj("eco", "0", "eme", ""));
        call.json(200, json);
    }

    /** A number as the detail and trade symbol pages send it, in Turkish form: "1.234,56". */
    private static String turkish(String number) {
        int decimals = number.indexOf('.') < 0 ? 0 : number.length() - number.indexOf('.') - 1;
        return String.format(new Locale("tr", "TR"), "%,." + decimals + "f", Double.parseDouble(number));
    }

    private void tradeList(Call call) throws Exception {
        String market = call.param("market");
        if (!"BIST".equals(market) && !"VIOP".equals(market)) {
            call.json(404, Call.obj("error", "No list for market " + market));
            return;
        }
        String since = call.header("If-Modified-Since");
        try {
            if (since != null && ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() >= listModified) {
                call.reply(304, null, "");
                return;
            }
        } catch (RuntimeException e) {
            // a value that is no HTTP date (the app sends "1" once) asks for the whole list
        }
        call.exchange.getResponseHeaders().set("Last-Modified",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(Market.zoned(listModified).withZoneSameInstant(ZoneOffset.UTC)));
        List<Object> list = new ArrayList<>();
        for (Market.Sym sym : this.market.list(market)) {
            list.add(symbol(sym));
        }
        call.json(200, "BIST".equals(market) ? Call.obj("list", list)
                : Call.obj("sortType", Integer.parseInt(data.setting("contracts.sortType")), "list", list));
    }

    /**
     * A stock's or contract's real-time trade prices under "s", in Turkish form as the app reads
     * them; steps=1 adds the price list.
     */
    private void tradeSymbol(Call call) throws Exception {
        Market.Sym sym = market.find(call.param("symbol"));
        if (sym == null || !sym.market.equals(call.param("market"))) {
            call.json(404, Call.obj("error", "Sembol bulunamadı."));
            return;
        }
        Market.Quote q = market.quote(sym, Market.now());
        Map<String, Object> s = symbol(sym);
        s.put("last", turkish(sym.price(q.last)));
        s.put("buy", turkish(sym.price(q.last)));
        s.put("sell", turkish(sym.price(q.last + sym.tick)));
        s.put("ceil", turkish(sym.price(q.ceil)));
        s.put("diff", turkish(String.format(Locale.ROOT, "%.2f", q.changePercent())));
        s.put("time", Market.zoned(q.time).format(PortalPages.TIME));
        if ("1".equals(call.param("steps"))) {
            List<String> prices = new ArrayList<>();
            for (int i = 20; i >= -20; i--) {
                double price = q.last + i * sym.tick;
                if (price <= q.ceil + 1e-9 && price >= q.floor - 1e-9) {
                    prices.add(turkish(sym.price(price)));
                }
            }
            s.put("prices", prices);
        }
        if (!sym.viop()) {
            boolean gross = "C".equals(sym.get("groupType"));
            s.put("groupType", sym.get("groupType"));
            s.put("marketCode", sym.get("marketCode"));
            s.put("grossSettl", gross);
            s.put("bist30", "1".equals(sym.get("bist30")));
            s.put("freeMargin", !gross);
        }
        call.json(200, Call.obj("s", s));
    }

    private static Map<String, Object> symbol(Market.Sym sym) {
        Map<String, Object> json = sym.json();
        if (sym.viop()) {
            json.put("base", sym.get("base"));
            json.put("board", sym.get("board"));
            json.put("type", sym.get("type"));
        }
        return json;
    }
}

package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SplittableRandom;

/**
 * Stand-in for the app's servers: the cloud historical service (RequestType
 * CLOUD_GET_AUTHORIZATION; calls carry the configured Authorization header). Under
 * historical-service/: intraday bars (RalriRaGraphRequest and the chart loader), indicator/ pivot
 * levels (PivotAnalysisRequest), settlement/, settlement/delayed/ and settlement/consolidate/
 * broker settlement (SettlementRequest), calendar events and their detail (CalendarRequest,
 * CalendarDetailRequest), company profiles (CompanyRequestImpl) and financial statements
 * (statement/terms and statement, FinancialStatementController).
 */
final class CloudServer implements StubServer.Route {

    static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] PRICE_FIELDS = {"o", "h", "l", "c", "v"};

    private final Data data;
    private final Market market;
    private final List<Map<String, String>> brokers;
    private final List<Map<String, String>> calendar;
    private final List<Map<String, String>> companies;
    private final List<Map<String, String>> statements;

    CloudServer(Data data, Market market) {
        this.data = data;
        this.market = market;
        brokers = data.table("brokers.txt");
        calendar = data.table("calendar.txt");
        companies = data.table("companies.txt");
        statements = data.table("statements.txt");
    }

    @Override
    public void handle(Call call) throws Exception {
        if (!data.setting("cloud.authorization").equals(call.header("Authorization"))) {
            call.json(401, Call.obj("error", "Yetkisiz erişim."));
            return;
        }
        String path = call.path.replaceFirst("/+$", "");
        switch (path) {
            case "historical-service/intraday":
                intraday(call);
                break;
            case "historical-service/indicator":
                indicator(call);
                break;
            case "historical-service/settlement":
            case "historical-service/settlement/delayed":
            case "historical-service/settlement/consolidate":
                settlement(call, path.substring(path.lastIndexOf('/') + 1));
                break;
            case "historical-service/calendar":
                calendar(call);
                break;
            case "historical-service/company":
                company(call);
                break;
            case "historical-service/statement/terms":
            case "historical-service/statement":
                statement(call, path.endsWith("terms"));
                break;
            default:
                call.json(404, Call.obj("error", "No such service: " + call.path));
        }
    }

    private Market.Sym symbol(Call call) throws Exception {
        Market.Sym sym = market.find(call.param("code"));
        if (sym == null) {
            call.json(404, Call.obj("error", "Sembol bulunamadı: " + call.param("code")));
        }
        return sym;
    }

    private static int number(Call call, String name, int fallback) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** Bars of code and period (minutes), the last ones or those of from..to, with the f fields. */
    private void intraday(Call call) throws Exception {
        Market.Sym sym = symbol(call);
        if (sym == null) {
            return;
        }
        List<Market.Bar> bars = market.bars(sym, number(call, "period", 1440), Market.now() - number(call, "delay", 0) * 60_000L);
        if (call.param("from") != null && call.param("to") != null) {
            long from = Market.millis(LocalDate.parse(call.param("from"), API_DATE), "");
            long to = Market.millis(LocalDate.parse(call.param("to"), API_DATE).plusDays(1), "");
            bars.removeIf(bar -> bar.time < from || bar.time >= to);
        } else if (call.param("last") != null) {
            bars = bars.subList(Math.max(0, bars.size() - number(call, "last", 0)), bars.size());
        }
        List<String> fields = call.params("f").isEmpty() ? List.of(PRICE_FIELDS) : call.params("f");
        List<Object> list = new ArrayList<>();
        for (Market.Bar bar : bars) {
            list.add(bar(sym, bar, fields));
        }
        call.json(200, list);
    }

    private static Map<String, Object> bar(Market.Sym sym, Market.Bar bar, List<String> fields) {
        Map<String, Object> json = Call.obj("d", bar.time);
        for (String field : fields) {
            switch (field) {
                case "o": json.put("o", Double.valueOf(sym.price(bar.o))); break;
                case "h": json.put("h", Double.valueOf(sym.price(bar.h))); break;
                case "l": json.put("l", Double.valueOf(sym.price(bar.l))); break;
                case "c": json.put("c", Double.valueOf(sym.price(bar.c))); break;
                case "v": json.put("v", bar.v); break;
                default: break;
            }
        }
        return json;
    }

    /**
     * The last bars of the period, each with its pivot levels ("PVT=classic", "PVT=camarilla",
     * "PVT=fibonacci", "PVT=woodie" as asked) computed from the bar before it.
     */
    private void indicator(Call call) throws Exception {
        Market.Sym sym = symbol(call);
        if (sym == null) {
            return;
        }
        List<Market.Bar> bars = market.bars(sym, number(call, "period", 1440), Market.now() - number(call, "delay", 0) * 60_000L);
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(0, bars.size() - number(call, "last", 1)); i < bars.size(); i++) {
            Map<String, Object> levels = new LinkedHashMap<>();
            if (i > 0) {
                for (String type : call.params("PVT")) {
                    Map<String, Object> pivot = pivot(sym, type, bars.get(i - 1));
                    if (pivot != null) {
                        levels.put("PVT=" + type, pivot);
                    }
                }
            }
            list.add(Call.obj("e", bar(sym, bars.get(i), List.of(PRICE_FIELDS)), "r", levels));
        }
        call.json(200, list);
    }

    private static Map<String, Object> pivot(Market.Sym sym, String type, Market.Bar bar) {
        double h = bar.h, l = bar.l, c = bar.c, range = h - l;
        double pp = "woodie".equals(type) ? (h + l + 2 * c) / 4 : (h + l + c) / 3;
        double[] r;
        double[] s;
        switch (type) {
            case "classic":
            case "woodie":
                r = new double[] {2 * pp - l, pp + range, h + 2 * (pp - l)};
                s = new double[] {2 * pp - h, pp - range, l - 2 * (h - pp)};
                break;
            case "camarilla":
                r = new double[] {c + range * 1.1 / 12, c + range * 1.1 / 6, c + range * 1.1 / 4};
                s = new double[] {c - range * 1.1 / 12, c - range * 1.1 / 6, c - range * 1.1 / 4};
                break;
            case "fibonacci":
                r = new double[] {pp + 0.382 * range, pp + 0.618 * range, pp + range};
                s = new double[] {pp - 0.382 * range, pp - 0.618 * range, pp - range};
                break;
            default:
                return null;
        }
        return Call.obj("r3", round(sym, r[2]), "r2", round(sym, r[1]), "r1", round(sym, r[0]), "pp", round(sym, pp),
                "s1", round(sym, s[0]), "s2", round(sym, s[1]), "s3", round(sym, s[2]));
    }

    private static Double round(Market.Sym sym, double value) {
        return Double.valueOf(sym.price(value));
    }

    /**
     * Broker settlement of a stock: "at" a day (an object) or the "last" day (an array; the
     * delayed path gives the last complete day), or summed over "from".."to" (consolidate).
     */
    private void settlement(Call call, String kind) throws Exception {
        Market.Sym sym = symbol(call);
        if (sym == null) {
            return;
        }
        Flows flows = new Flows(sym);
        if (flows.brokers.isEmpty()) {
            call.json(404, Call.obj("error", "Bu sembol için takas verisi yoktur."));
            return;
        }
        if ("consolidate".equals(kind)) {
            Integer from = day(call.param("from"));
            Integer to = day(call.param("to"));
            if (from == null || to == null || from > to) {
                call.json(404, Call.obj("error", "Bu tarih aralığı için takas verisi yoktur."));
                return;
            }
            call.json(200, List.of(Call.obj("from", call.param("from"), "to", call.param("to"), "i", flows.items(from, to, false))));
        } else if (call.param("at") != null) {
            Integer at = day(call.param("at"));
            if (at == null) {
                call.json(404, Call.obj("error", "Bu tarih için takas verisi yoktur."));
                return;
            }
            call.json(200, Call.obj("d", call.param("at"), "i", flows.items(at, at, true)));
        } else {
            int at = "delayed".equals(kind) ? -1 : 0;
            call.json(200, List.of(Call.obj("d", Market.day(at).format(API_DATE), "i", flows.items(at, at, true))));
        }
    }

    private static Integer day(String date) {
        try {
            return date == null ? null : Market.offset(LocalDate.parse(date, API_DATE));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The daily lots each broker bought and sold of one stock: the day's volume shared out by the
     * brokers' weights, each varied per day, so that every day's buys and sells net to zero.
     */
    private final class Flows {
        static final int FIRST = -64;
        final List<Map<String, String>> brokers = new ArrayList<>();
        final long[][] buy;
        final long[][] sell;

        Flows(Market.Sym sym) {
            for (Map<String, String> row : CloudServer.this.brokers) {
                if (row.get("symbol").equals(sym.code)) {
                    brokers.add(row);
                }
            }
            Map<Long, Long> volumes = new HashMap<>();
            for (Market.Bar bar : market.daily(sym, Market.now())) {
                volumes.put(bar.time, bar.v);
            }
            buy = new long[brokers.size()][1 - FIRST];
            sell = new long[brokers.size()][1 - FIRST];
            for (int k = FIRST; k <= 0 && !brokers.isEmpty(); k++) {
                long volume = volumes.getOrDefault(Market.millis(Market.day(k), ""), 0L);
                share(volume, Market.day(k).toEpochDay(), "buy", buy, k - FIRST);
                share(volume, Market.day(k).toEpochDay(), "sell", sell, k - FIRST);
            }
        }

        private void share(long volume, long epochDay, String side, long[][] lots, int index) {
            double[] weights = new double[brokers.size()];
            double total = 0;
            for (int b = 0; b < weights.length; b++) {
                Map<String, String> row = brokers.get(b);
                double vary = 0.7 + 0.6 * new SplittableRandom(Objects.hash(row.get("symbol"), row.get("code"), epochDay, side)).nextDouble();
                weights[b] = Double.parseDouble(row.get(side)) * vary;
                total += weights[b];
            }
            long left = volume;
            for (int b = 0; b < weights.length - 1; b++) {
                lots[b][index] = Math.round(volume * weights[b] / total);
                left -= lots[b][index];
            }
            lots[weights.length - 1][index] = left;
        }

        private long net(int b, int from, int to) {
            return sum(buy, b, from, to) - sum(sell, b, from, to);
        }

        private long sum(long[][] lots, int b, int from, int to) {
            long sum = 0;
            for (int k = Math.max(from, FIRST); k <= to; k++) {
                sum += lots[b][k - FIRST];
            }
            return sum;
        }

        /** One item per broker: custody at the end of "to", lots over from..to, and period nets. */
        List<Object> items(int from, int to, boolean periods) {
            List<Object> items = new ArrayList<>();
            for (int b = 0; b < brokers.size(); b++) {
                Map<String, String> row = brokers.get(b);
                Map<String, Object> item = Call.obj("code", row.get("code"), "name", row.get("name"),
                        "custody", Long.parseLong(row.get("custody")) + net(b, FIRST, to),
                        "buy", sum(buy, b, from, to), "sell", sum(sell, b, from, to), "net", net(b, from, to));
                if (periods) {
                    item.put("week", net(b, to - 4, to));
                    item.put("month", net(b, to - 20, to));
                    item.put("quarter", net(b, to - 62, to));
                }
                items.add(item);
            }
            return items;
        }
    }

    /** Top-level events of from..to with their detail events as children, or one event's detail. */
    private void calendar(Call call) throws Exception {
        if (call.param("detail") != null) {
            for (Map<String, String> row : calendar) {
                if (row.get("id").equals(call.param("detail"))) {
                    call.json(200, Call.obj("detail", row.get("description")));
                    return;
                }
            }
            call.json(404, Call.obj("error", "Etkinlik bulunamadı."));
            return;
        }
        if (call.param("from") == null || call.param("to") == null) {
            call.json(400, Call.obj("error", "from and to (yyyyMMdd) or detail are required."));
            return;
        }
        LocalDate from = LocalDate.parse(call.param("from"), API_DATE);
        LocalDate to = LocalDate.parse(call.param("to"), API_DATE);
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : calendar) {
            LocalDate day = LocalDate.now(Market.ZONE).plusDays(Integer.parseInt(row.get("day")));
            if (row.get("parent").isEmpty() && !day.isBefore(from) && !day.isAfter(to)) {
                Map<String, Object> event = event(row);
                List<Object> children = new ArrayList<>();
                for (Map<String, String> child : calendar) {
                    if (child.get("parent").equals(row.get("id"))) {
                        children.add(event(child));
                    }
                }
                event.put("children", children);
                list.add(event);
            }
        }
        list.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) a).get("date"), (Long) ((Map<?, ?>) b).get("date")));
        call.json(200, list);
    }

    private static Map<String, Object> event(Map<String, String> row) {
        LocalDate day = LocalDate.now(Market.ZONE).plusDays(Integer.parseInt(row.get("day")));
        return Call.obj("descId", row.get("id"), "date", Market.millis(day, row.get("time")), "country", row.get("country"),
                "countryName", row.get("countryName"), "event", row.get("event"), "periodName", row.get("period"),
                "importance", Integer.parseInt(row.get("importance")), "actual", row.get("actual"),
                "forecast", row.get("forecast"), "previous", row.get("previous"), "hasInfo", !row.get("description").isEmpty());
    }

    private void company(Call call) throws Exception {
        for (Map<String, String> row : companies) {
            if (row.get("code").equals(call.param("code"))) {
                call.json(200, Call.obj("name", row.get("name"), "bistCode", row.get("code"),
                        "fieldOfActivity", row.get("activity"), "establishmentDate", row.get("established"),
                        "registeredCapital", row.get("capital"), "ipoDate", row.get("ipoDate"),
                        "firstTransactionDate", row.get("firstTrade"), "address", row.get("address"),
                        "webSite", row.get("web"), "phoneNumber", row.get("phone"), "faxNumber", row.get("fax"),
                        "generalManager", row.get("manager"), "boardMembers", List.of(row.get("board").split(";")),
                        "shareHolders", shares(row.get("holders")), "partners", shares(row.get("partners"))));
                return;
            }
        }
        call.json(404, Call.obj("error", "Şirket bilgisi bulunamadı."));
    }

    private static List<Object> shares(String text) {
        List<Object> list = new ArrayList<>();
        for (String item : text.split(";")) {
            if (item.contains(":")) {
                list.add(Call.obj("name", item.substring(0, item.lastIndexOf(':')),
                        "percentage", Double.valueOf(item.substring(item.lastIndexOf(':') + 1))));
            }
        }
        return list;
    }

    /**
     * The terms a company reported for, newest first; or the lines of one statement ("type"
     * balance or income) of a term, consolidated or not.
     */
    private void statement(Call call, boolean terms) throws Exception {
        List<String> known = new ArrayList<>();
        List<Object> lines = new ArrayList<>();
        for (Map<String, String> row : statements) {
            Market.Sym sym = market.find(row.get("code"));
            if (sym == null || !sym.get("cloudCode").equals(call.param("code"))) {
                continue;
            }
            if (!known.contains(row.get("term"))) {
                known.add(row.get("term"));
            }
            if (row.get("term").equals(call.param("term")) && row.get("type").equals(call.param("type"))) {
                lines.add(Call.obj("description", row.get("item"),
                        "value", row.get("true".equals(call.param("consolidated")) ? "consolidated" : "solo")));
            }
        }
        if (known.isEmpty()) {
            call.json(404, Call.obj("error", "Bu sembol için mali tablo bulunamadı."));
            return;
        }
        known.sort((a, b) -> b.compareTo(a));
        call.json(200, terms ? known : lines);
    }
}

package stubserver;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers: the market the servers share, made from the seed files. Bars
 * are dated by trading days back from the current trading day (today once all its bars show,
 * at 18:15 Istanbul time, else the weekday before); the current day's 30-minute bars appear as
 * the clock passes them. Quotes, price limits (previous close
 * +/-10%), depth and news visibility are computed from these.
 */
final class Market {

    static final ZoneId ZONE = ZoneId.of("Europe/Istanbul");

    /**
     * A day counts as the current one once its last 30-minute bar (17:30), delayed as the feed is,
     * shows; until then the weekday before is the current day, complete, so answers don't depend
     * on the hour a test runs.
     */
    private static final LocalTime DAY_SHOWN = LocalTime.of(18, 15);

    final Map<String, Sym> symbols = new LinkedHashMap<>();
    private final Map<String, Sym> lookup = new LinkedHashMap<>();
    private final List<Map<String, String>> bars;
    private final List<Map<String, String>> depth;
    private final List<Map<String, String>> news;
    private final List<Map<String, String>> modules;

    Market(Data data) {
        for (Map<String, String> row : data.table("symbols.txt")) {
            Sym sym = new Sym(row);
            symbols.put(sym.code, sym);
            lookup.put(sym.code, sym);
            lookup.put(row.get("cloudCode"), sym);
            lookup.put(row.get("mobileCode"), sym);
        }
        bars = data.table("bars.txt");
        depth = data.table("depth.txt");
        news = data.table("news.txt");
        modules = data.table("modules.txt");
    }

    /** A symbol by its code, cloud code or mobile code; null when unknown. */
    Sym find(String key) {
        return key == null ? null : lookup.get(key);
    }

    List<Sym> list(String market) {
        List<Sym> list = new ArrayList<>();
        for (Sym sym : symbols.values()) {
            if (sym.market.equals(market)) {
                list.add(sym);
            }
        }
        return list;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static ZonedDateTime zoned(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE);
    }

    /** The trading day the given number of trading days back (0 = the current one). */
    static LocalDate day(int offset) {
        ZonedDateTime now = zoned(now());
        LocalDate day = now.toLocalDate();
        if (now.toLocalTime().isBefore(DAY_SHOWN)) {
            day = day.minusDays(1);
        }
        while (weekend(day)) {
            day = day.minusDays(1);
        }
        for (int i = 0; i < -offset; i++) {
            do {
                day = day.minusDays(1);
            } while (weekend(day));
        }
        return day;
    }

    /** The offset of a trading day, or null when the date is not one of the data's days. */
    static Integer offset(LocalDate date) {
        for (int offset = 0; offset >= -65; offset--) {
            if (day(offset).equals(date)) {
                return offset;
            }
        }
        return null;
    }

    static boolean weekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    static long millis(LocalDate day, String hhmm) {
        LocalTime time = hhmm.isEmpty() ? LocalTime.MIDNIGHT
                : LocalTime.of(Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(2)));
        return day.atTime(time).atZone(ZONE).toInstant().toEpochMilli();
    }

    /** The current day's 30-minute bars that have begun by the given time. */
    List<Bar> intraday(Sym sym, long until) {
        List<Bar> list = new ArrayList<>();
        LocalDate today = day(0);
        for (Map<String, String> row : bars) {
            if (row.get("code").equals(sym.code) && !row.get("time").isEmpty()) {
                Bar bar = new Bar(millis(today, row.get("time")), row);
                if (bar.time <= until) {
                    list.add(bar);
                }
            }
        }
        return list;
    }

    /** Daily bars, oldest first, ending with the current day's bar made of its bars so far. */
    List<Bar> daily(Sym sym, long until) {
        List<Bar> list = new ArrayList<>();
        for (Map<String, String> row : bars) {
            if (row.get("code").equals(sym.code) && row.get("time").isEmpty()) {
                list.add(new Bar(millis(day(Integer.parseInt(row.get("day"))), ""), row));
            }
        }
        list.sort((a, b) -> Long.compare(a.time, b.time));
        List<Bar> today = intraday(sym, until);
        if (!today.isEmpty()) {
            Bar bar = Bar.merge(today);
            bar.time = millis(day(0), "");
            list.add(bar);
        }
        return list;
    }

    /**
     * Bars of the period in minutes: intraday periods group the current day's bars, 1440 gives
     * daily bars, a week (10080) weekly, a month (43200) monthly and a year (525600) yearly ones.
     */
    List<Bar> bars(Sym sym, int period, long until) {
        List<Bar> source = period < 1440 ? intraday(sym, until) : daily(sym, until);
        List<Bar> result = new ArrayList<>();
        List<Bar> group = new ArrayList<>();
        Object groupKey = null;
        for (Bar bar : source) {
            ZonedDateTime t = zoned(bar.time);
            Object key = period < 1440 ? (t.getHour() * 60 + t.getMinute()) / Math.max(period, 1)
                    : period < 10080 ? t.toLocalDate()
                    : period < 43200 ? t.get(IsoFields.WEEK_BASED_YEAR) * 100 + t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    : period < 525600 ? t.getYear() * 100 + t.getMonthValue() : t.getYear();
            if (!group.isEmpty() && !key.equals(groupKey)) {
                result.add(Bar.merge(group));
                group.clear();
            }
            group.add(bar);
            groupKey = key;
        }
        if (!group.isEmpty()) {
            result.add(Bar.merge(group));
        }
        return result;
    }

    Quote quote(Sym sym, long until) {
        List<Bar> daily = daily(sym, millis(day(0), ""));
        double previous = daily.get(daily.size() - 1).c;
        List<Bar> today = intraday(sym, until);
        Quote quote = new Quote(sym, previous);
        if (!today.isEmpty()) {
            Bar bar = Bar.merge(today);
            quote.open = bar.o;
            quote.high = bar.h;
            quote.low = bar.l;
            quote.last = bar.c;
            quote.volume = bar.v;
            quote.time = today.get(today.size() - 1).time;
        }
        return quote;
    }

    /** Order book levels around the last price: price, lots and orders per side. */
    List<Map<String, Object>> depth(Sym sym, double last) {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (Map<String, String> row : depth) {
            if (row.get("code").equals(sym.code)) {
                int level = Integer.parseInt(row.get("level"));
                levels.add(Call.obj("bid", sym.price(last - level * sym.tick), "bidLots", Long.parseLong(row.get("bidLots")),
                        "bidOrders", Integer.parseInt(row.get("bidOrders")),
                        "ask", sym.price(last + (level + 1) * sym.tick), "askLots", Long.parseLong(row.get("askLots")),
                        "askOrders", Integer.parseInt(row.get("askOrders"))));
            }
        }
        return levels;
    }

    /** News items on the symbol published by the given time, newest first. */
    List<Map<String, String>> news(Sym sym, long until) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : news) {
            if (List.of(row.get("codes").split(",")).contains(sym.code) && newsTime(row) <= until) {
                list.add(0, row);
            }
        }
        return list;
    }

    static long newsTime(Map<String, String> row) {
        return millis(day(Integer.parseInt(row.get("day"))), row.get("time"));
    }

    /** The module permissions, by module name, as the symbol detail hands them out. */
    Map<String, Object> permissions() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map<String, String> row : modules) {
            Map<String, Object> params = new LinkedHashMap<>();
            for (String pair : row.get("params").split(";")) {
                if (pair.contains("=")) {
                    params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            map.put(row.get("module"), Call.obj("show", "1".equals(row.get("show")),
                    "permitted", "1".equals(row.get("permitted")), "warning", row.get("warning"), "params", params));
        }
        return map;
    }

    /** A stock or VIOP contract of the seed data. */
    static final class Sym {
        final Map<String, String> row;
        final String market;
        final String code;
        final int digits;
        final double tick;

        Sym(Map<String, String> row) {
            this.row = row;
            market = row.get("market");
            code = row.get("code");
            digits = Integer.parseInt(row.get("digits"));
            tick = Double.parseDouble(row.get("tick"));
        }

        String get(String column) {
            return row.get(column);
        }

        boolean viop() {
            return "VIOP".equals(market);
        }

        double number(String column) {
            return Double.parseDouble(row.get(column));
        }

        String price(double value) {
            return String.format(Locale.ROOT, "%." + digits + "f", value);
        }

        boolean onTick(double value) {
            return Math.abs(value / tick - Math.rint(value / tick)) < 1e-6;
        }

        /** The symbol values every symbol reader of the app takes. */
        Map<String, Object> json() {
            return Call.obj("code", code, "cloudCode", get("cloudCode"), "mobileCode", get("mobileCode"),
                    "displayCode", code, "displayDesc", get("description"), "description", get("description"),
                    "serialCode", get("serialCode"), "underlyingSecurity", get("base"), "digitCount", digits,
                    "groupId", Integer.parseInt(get("groupId")));
        }
    }

    /** One price bar; time is its start in milliseconds. */
    static final class Bar {
        long time;
        double o;
        double h;
        double l;
        double c;
        long v;

        Bar(long time, Map<String, String> row) {
            this.time = time;
            o = Double.parseDouble(row.get("open"));
            h = Double.parseDouble(row.get("high"));
            l = Double.parseDouble(row.get("low"));
            c = Double.parseDouble(row.get("close"));
            v = Long.parseLong(row.get("volume"));
        }

        private Bar() {
        }

        static Bar merge(List<Bar> bars) {
            Bar bar = new Bar();
            bar.time = bars.get(0).time;
            bar.o = bars.get(0).o;
            bar.c = bars.get(bars.size() - 1).c;
            bar.h = Double.NEGATIVE_INFINITY;
            bar.l = Double.POSITIVE_INFINITY;
            for (Bar b : bars) {
                bar.h = Math.max(bar.h, b.h);
                bar.l = Math.min(bar.l, b.l);
                bar.v += b.v;
            }
            return bar;
        }
    }

    /** The day's prices of a symbol; before its first bar every price is the previous close. */
    static final class Quote {
        final double previous;
        final double ceil;
        final double floor;
        double open;
        double high;
        double low;
        double last;
        long volume;
        long time;

        Quote(Sym sym, double previous) {
            this.previous = previous;
            ceil = Math.floor(previous * 1.1 / sym.tick + 1e-6) * sym.tick;
            floor = Math.ceil(previous * 0.9 / sym.tick - 1e-6) * sym.tick;
            open = previous;
            high = previous;
            low = previous;
            last = previous;
            time = millis(day(0), "");
        }

        double change() {
            return last - previous;
        }

        double changePercent() {
            return (last - previous) / previous * 100;
        }
    }
}

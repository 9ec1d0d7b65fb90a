package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers: the alarm service (calls carry the Authorization and apicode
 * headers). The users' alarms come from the seed file; a price alarm fires at the first price of
 * the day that meets its condition, a news alarm at the first news item on its symbol. Fired
 * alarms are listed (GET /firedalert, FiredAlarmListRequest), opened and so marked read (POST
 * /firedalert, FiredAlarmGetRequest), deleted (DELETE /firedalert, DeleteRequest) and counted while
 * unread (GET /firedalertreadedcount, CountRequest; the answer is the count as plain text). The
 * user's alarms themselves are listed, added and deleted under /alert (the alarm add, list and
 * delete views). A signed-in device registers its push token (POST /pushtoken: userId, sessionId,
 * token; answers "0").
 */
final class AlarmServer implements StubServer.Route {

    private static final Locale TR = new Locale("tr", "TR");

    private final Data data;
    private final Market market;
    private final List<Map<String, String>> alarms;
    private final List<Fired> fired = new ArrayList<>();
    private int lastKey;

    AlarmServer(Data data, Market market) {
        this.data = data;
        this.market = market;
        alarms = data.table("alarms.txt");
        lastKey = alarms.size();
    }

    @Override
    public void handle(Call call) throws Exception {
        if (!data.setting("alarm.authorization").equals(call.header("Authorization"))
                || !data.setting("alarm.apicode").equals(call.header("apicode"))) {
            call.json(401, Call.obj("error", "Yetkisiz erişim."));
            return;
        }
        fire();
        String user = call.param("userId");
        if ("firedalertreadedcount".equals(call.path) && "GET".equals(call.method) && user != null) {
            int unread = 0;
            for (Fired f : fired) {
                unread += f.user.equals(user) && !f.read && !f.deleted ? 1 : 0;
            }
            call.text(200, String.valueOf(unread));
        } else if ("firedalert".equals(call.path) && "GET".equals(call.method) && user != null) {
            List<Object> list = new ArrayList<>();
            for (Fired f : fired) {
                if (f.user.equals(user) && !f.deleted) {
                    list.add(f.json());
                }
            }
            list.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) b).get("date"), (Long) ((Map<?, ?>) a).get("date")));
            call.json(200, list);
        } else if ("firedalert".equals(call.path) && "POST".equals(call.method)) {
            Fired f = find(null, call.param("alertKey"), call.param("id"));
            if (f == null) {
                call.json(404, Call.obj("error", "Alarm bulunamadı."));
            } else {
                f.read = true;
                call.json(200, f.json());
            }
        } else if ("firedalert".equals(call.path) && "DELETE".equals(call.method) && user != null) {
            Fired f = find(user, call.param("alertKey"), call.param("id"));
            if (f == null) {
                call.text(404, "Alarm bulunamadı.");
            } else {
                f.deleted = true;
                call.text(200, "0");
            }
        } else if ("pushtoken".equals(call.path) && "POST".equals(call.method) && user != null) {
            boolean valid = call.param("token") != null && !call.param("token").isEmpty()
                    && call.param("sessionId") != null && !call.param("sessionId").isEmpty();
            call.text(valid ? 200 : 400, valid ? "0" : "Token veya oturum eksik.");
        } else if ("alert".equals(call.path) && user != null) {
            alert(call, user);
        } else {
            call.json(400, Call.obj("error", "Unknown call " + call.method + " /" + call.path));
        }
    }

    /**
     * The user's alarms: listed (GET, a JSON array), added (POST form symbolCode, type PRICE|NEWS,
     * operator, source, value; answers the saved alarm) or deleted by alertKey (DELETE, answers "0").
     */
    private void alert(Call call, String user) throws Exception {
        if ("GET".equals(call.method)) {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> alarm : alarms) {
                if (alarm.get("userId").equals(user)) {
                    list.add(alarmJson(alarm));
                }
            }
            call.json(200, list);
        } else if ("POST".equals(call.method)) {
            Market.Sym sym = market.find(call.param("symbolCode"));
            boolean news = "NEWS".equals(call.param("type"));
            String value = call.param("value") == null ? "" : call.param("value");
            if (sym == null) {
                call.json(404, Call.obj("error", "Sembol bulunamadı."));
            } else if (!news && (!List.of("<", "<=", "=", ">=", ">").contains(call.param("operator")) || !value.matches("[0-9]+(\\.[0-9]+)?"))) {
                call.json(400, Call.obj("error", "Fiyat koşulu geçersiz."));
            } else {
                Map<String, String> alarm = new LinkedHashMap<>();
                alarm.put("userId", user);
                alarm.put("key", "a" + (++lastKey));
                alarm.put("code", sym.code);
                alarm.put("type", news ? "NEWS" : "PRICE");
                alarm.put("operator", news ? "" : call.param("operator"));
                alarm.put("value", news ? "" : value);
                alarms.add(alarm);
                call.json(200, alarmJson(alarm));
            }
        } else if ("DELETE".equals(call.method) && alarms.removeIf(a -> a.get("userId").equals(user) && a.get("key").equals(call.param("alertKey")))) {
            call.text(200, "0");
        } else {
            call.json(404, Call.obj("error", "Alarm bulunamadı."));
        }
    }

    private static Map<String, Object> alarmJson(Map<String, String> alarm) {
        return Call.obj("key", alarm.get("key"), "symbolCode", alarm.get("code"), "type", alarm.get("type"),
                "operator", alarm.get("operator"), "source", "NEWS".equals(alarm.get("type")) ? "" : "LAST", "value", alarm.get("value"));
    }

    private Fired find(String user, String key, String id) {
        for (Fired f : fired) {
            if (!f.deleted && f.id.equals(id) && f.alarm.get("key").equals(key) && (user == null || f.user.equals(user))) {
                return f;
            }
        }
        return null;
    }

    /** Fires every alarm whose condition has been met by now and has not fired yet. */
    private void fire() {
        long now = Market.now();
        for (Map<String, String> alarm : alarms) {
            boolean done = false;
            for (Fired f : fired) {
                done |= f.alarm == alarm;
            }
            Market.Sym sym = market.find(alarm.get("code"));
            if (done || sym == null) {
                continue;
            }
            if ("NEWS".equals(alarm.get("type"))) {
                List<Map<String, String>> news = market.news(sym, now);
                if (!news.isEmpty()) {
                    Map<String, String> item = news.get(news.size() - 1);
                    fired.add(new Fired(alarm, Market.newsTime(item), sym.code + ": " + item.get("title")));
                }
                continue;
            }
            double value = Double.parseDouble(alarm.get("value"));
            for (Market.Bar bar : market.intraday(sym, now)) {
                if (meets(bar.c, alarm.get("operator"), value)) {
                    fired.add(new Fired(alarm, bar.time, String.format(TR, "%s fiyatı %,.2f TL'den %s oldu (%,.2f).",
                            sym.code, value, words(alarm.get("operator")), bar.c)));
                    break;
                }
            }
        }
    }

    private static boolean meets(double price, String operator, double value) {
        switch (operator) {
            case "<": return price < value;
            case "<=": return price <= value;
            case "=": return Math.abs(price - value) < 1e-9;
            case ">=": return price >= value;
            case ">": return price > value;
            default: return false;
        }
    }

    private static String words(String operator) {
        switch (operator) {
            case "<": return "küçük";
            case "<=": return "küçük veya eşit";
            case ">=": return "büyük veya eşit";
            case ">": return "büyük";
            default: return "eşit";
        }
    }

    private final class Fired {
        final String id = String.valueOf(fired.size() + 1);
        final String user;
        final Map<String, String> alarm;
        final long time;
        final String message;
        boolean read;
        boolean deleted;

        Fired(Map<String, String> alarm, long time, String message) {
            this.user = alarm.get("userId");
            this.alarm = alarm;
            this.time = time;
            this.message = message;
        }

        Map<String, Object> json() {
            return Call.obj("id", id, "alert", Call.obj("key", alarm.get("key"), "symbolCode", alarm.get("code"),
                            "type", alarm.get("type"), "operator", alarm.get("operator"), "value", alarm.get("value")),
                    "symbolCode", alarm.get("code"), "title", alarm.get("code"), "message", message, "date", time, "read", read);
        }
    }
}

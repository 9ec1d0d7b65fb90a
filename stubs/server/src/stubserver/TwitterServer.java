/*
 * Imitates Twitter's v1.1 user timeline: handle checks the path, method and bearer token, then
 * turns seed rows whose scheduled time has passed into tweet maps, newest id first.
 */
package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers: the Twitter v1.1 user timeline
 * (statuses/user_timeline.json, TwitterTimelineRequest) in Twitter's own format, answering the
 * configured bearer token only. Tweets of the seed file appear once their time has come; count,
 * exclude_replies, include_rts and trim_user work as documented for that API.
 */
final class TwitterServer implements StubServer.Route {

    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);

    private final Data data;
    private final List<Map<String, String>> tweets;

    TwitterServer(Data data) {
        this.data = data;
        tweets = data.table("tweets.txt");
    }

    @Override
    public void handle(Call call) throws Exception {
        if (!call.path.endsWith("statuses/user_timeline.json") || !"GET".equals(call.method)) {
            call.json(404, error(34, "Sorry, that page does not exist."));
            return;
        }
        if (!("Bearer " + data.setting("twitter.token")).equals(call.header("Authorization"))) {
            call.json(401, error(89, "Invalid or expired token."));
            return;
        }
        String account = call.param("screen_name");
        boolean known = false;
        for (Map<String, String> row : tweets) {
            known |= row.get("account").equalsIgnoreCase(String.valueOf(account));
        }
        if (!known) {
            call.json(404, error(34, "Sorry, that page does not exist."));
            return;
        }
        // Count is applied after replies and retweets are filtered out, so up to count tweets come
        // back, whereas the real API counts before filtering and may return fewer.
        int count = Math.min(200, Integer.parseInt(call.param("count") == null ? "20" : call.param("count")));
        boolean trim = flag(call.param("trim_user"), false);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> row : tweets) {
            String kind = row.get("kind");
            if (!row.get("account").equalsIgnoreCase(account) || time(row) > Market.now()
                    || ("RE".equals(kind) && flag(call.param("exclude_replies"), false))
                    || ("RT".equals(kind) && !flag(call.param("include_rts"), true))) {
                continue;
            }
            list.add(tweet(row, trim));
        }
        list.sort((a, b) -> Long.compare((Long) b.get("id"), (Long) a.get("id")));
        call.json(200, new ArrayList<Object>(list.subList(0, Math.min(count, list.size()))));
    }

    private static boolean flag(String value, boolean fallback) {
        return value == null ? fallback : "true".equalsIgnoreCase(value) || "1".equals(value) || "t".equalsIgnoreCase(value);
    }

    private static long time(Map<String, String> row) {
        return Market.millis(LocalDate.now(Market.ZONE).plusDays(Integer.parseInt(row.get("day"))), row.get("time"));
    }

    private static Map<String, Object> tweet(Map<String, String> row, boolean trim) {
        long id = Long.parseLong(row.get("id"));
        String createdAt = Market.zoned(time(row)).withZoneSameInstant(ZoneOffset.UTC).format(CREATED_AT);
        List<Object> media = new ArrayList<>();
        if (!row.get("media").isEmpty()) {
            media.add(Call.obj("id", id + 1, "id_str", String.valueOf(id + 1), "type", "photo",
                    "media_url_https", row.get("media"), "url", row.get("media"), "expanded_url", row.get("media")));
        }
        List<Object> mentions = new ArrayList<>();
        String text = row.get("text");
        Map<String, Object> tweet = Call.obj("created_at", createdAt, "id", id, "id_str", row.get("id"), "text", text,
                "truncated", false, "in_reply_to_status_id", null, "in_reply_to_screen_name", null);
        if ("RT".equals(row.get("kind"))) {
            mentions.add(user(row.get("other"), false));
            Map<String, Object> original = Call.obj("created_at", createdAt, "id", id - 1, "id_str", String.valueOf(id - 1),
                    "text", text, "entities", Call.obj("hashtags", List.of(), "urls", List.of(), "user_mentions", List.of()),
                    "user", user(row.get("other"), trim));
            tweet.put("text", "RT @" + row.get("other") + ": " + text);
            tweet.put("retweeted_status", original);
        } else if ("RE".equals(row.get("kind"))) {
            mentions.add(user(row.get("other"), false));
            tweet.put("text", "@" + row.get("other") + " " + text);
            tweet.put("in_reply_to_status_id", id - 7);
            tweet.put("in_reply_to_screen_name", row.get("other"));
        }
        Map<String, Object> entities = Call.obj("hashtags", List.of(), "urls", List.of(), "user_mentions", mentions);
        if (!media.isEmpty()) {
            entities.put("media", media);
        }
        tweet.put("entities", entities);
        tweet.put("user", user(row.get("account"), trim));
        return tweet;
    }

    private static Map<String, Object> user(String screenName, boolean trim) {
        // User ids come from the screen name's hash, and untrimmed users carry only id, name and
        // screen_name, far fewer fields than real user objects.
        long id = Math.abs((long) screenName.hashCode());
        return trim ? Call.obj("id", id, "id_str", String.valueOf(id))
                : Call.obj("id", id, "id_str", String.valueOf(id), "name", screenName, "screen_name", screenName);
    }

    private static Map<String, Object> error(int code, String message) {
        return Call.obj("errors", List.of(Call.obj("code", code, "message", message)));
    }
}

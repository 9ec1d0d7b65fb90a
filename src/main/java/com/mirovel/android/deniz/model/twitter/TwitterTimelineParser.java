/*
 * Parses the whole reply into a fresh list and swaps it in only after every tweet has parsed, so a
 * JSONException or ParseException leaves the previous tweets in place. Each tweet becomes one
 * TwitterEntity through parseTweet, which fills the names, date, first photo and address from the
 * tweet that is shown.
 */
package com.mirovel.android.deniz.model.twitter;

import com.mirovel.android.deniz.model.news.TwitterNewsType;

import app.util.date.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user_timeline reply (a JSON array of tweets in Twitter's v1.1 format) into
 * TwitterEntity rows, newest first as the server sends them. The timeline is asked for with
 * trim_user, so the account's names come from the news type; a retweet shows the original tweet,
 * its author taken from the first user mention.
 */
public class TwitterTimelineParser {

    private static final String CREATED_AT = "EEE MMM dd HH:mm:ss Z yyyy";
    private static final String DISPLAY_DATE = "DD.MM.YYYY HH:mm";
    /**
     * Filled with the shown author's screen name and the tweet's id_str.
     */
    private static final String TWEET_ADDRESS = "https://twitter.com/%s/status/%s";

    private List<TwitterEntity> tweets = new ArrayList<>();

    public TwitterTimelineParser parse(TwitterNewsType newsType, String response) throws JSONException, ParseException {
        JSONArray array = new JSONArray(response);
        List<TwitterEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseTweet(newsType, array.getJSONObject(i)));
        }
        tweets = list;
        // Returns itself so that getTweets can follow the call.
        return this;
    }

    public List<TwitterEntity> getTweets() {
        return tweets;
    }

    private TwitterEntity parseTweet(TwitterNewsType newsType, JSONObject tweet) throws JSONException, ParseException {
        JSONObject user = tweet.optJSONObject("user");
        // A trimmed user object may lack name and screen_name; in that case, as when user is
        // missing, the news type's values stand in.
        String username = user != null ? user.optString("name", newsType.getName()) : newsType.getName();
        String screenName = user != null ? user.optString("screen_name", newsType.getUser()) : newsType.getUser();
        JSONObject shown = tweet;
        String retweetedBy = "";
        JSONObject original = tweet.optJSONObject("retweeted_status");
        if (original != null) {
            // For a retweet, the account's name moves to retweetedBy and the first user mention
            // names the author; with no mentions, both author fields are empty. entities must be
            // present here, or getJSONObject throws.
            JSONArray mentions = tweet.getJSONObject("entities").optJSONArray("user_mentions");
            JSONObject author = mentions != null && mentions.length() > 0 ? mentions.getJSONObject(0) : new JSONObject();
            retweetedBy = username;
            username = author.optString("name", "");
            screenName = author.optString("screen_name", "");
            shown = original;
        }
        // text, created_at and id_str are required on the shown tweet; a missing one throws
        // JSONException.
        return new TwitterEntity(username, screenName, shown.getString("text"),
                displayDate(shown.getString("created_at")), mediaUrl(shown), retweetedBy,
                String.format(TWEET_ADDRESS, screenName, shown.getString("id_str")));
    }

    private static String displayDate(String createdAt) throws ParseException {
        // Locale.US matches the English day and month names in created_at.
        SimpleDateFormat format = new SimpleDateFormat(CREATED_AT, Locale.US);
        return DateFormatter.format(DateFormatter.fromDate(format.parse(createdAt)), DISPLAY_DATE);
    }

    private static String mediaUrl(JSONObject tweet) throws JSONException {
        JSONObject entities = tweet.optJSONObject("entities");
        JSONArray media = entities != null ? entities.optJSONArray("media") : null;
        // Returns an empty string when entities, media or the first media item's media_url_https
        // is missing.
        return media != null && media.length() > 0 ? media.getJSONObject(0).optString("media_url_https", "") : "";
    }
}

package com.mirovel.android.deniz.model.twitter;

/**
 * One tweet of a timeline as a row shows it: author, text, date, first photo and the tweet's
 * address. For a retweet the author is the original one and retweetedByUsername names the account
 * that retweeted it; otherwise retweetedByUsername is empty.
 */
public class TwitterEntity {

    private final String username;
    private final String screenName;
    private final String text;
    private final String displayDate;
    private final String mediaUrl;
    private final String retweetedByUsername;
    private final String url;

    public TwitterEntity(String username, String screenName, String text, String displayDate,
                         String mediaUrl, String retweetedByUsername, String url) {
        this.username = username;
        this.screenName = screenName;
        this.text = text;
        this.displayDate = displayDate;
        this.mediaUrl = mediaUrl;
        this.retweetedByUsername = retweetedByUsername;
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getText() {
        return text;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getRetweetedByUsername() {
        return retweetedByUsername;
    }

    public String getUrl() {
        return url;
    }
}

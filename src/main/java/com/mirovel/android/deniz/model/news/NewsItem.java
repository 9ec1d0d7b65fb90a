/*
 * One row of the news category list, built from either a Twitter category or a NewsType. Its key
 * (the name or the description) is what the selection and the saved order match against. The
 * constructor used fills only one of twitterType or newsType and leaves the other null, and the
 * source is passed in separately rather than taken from the type.
 */
package com.mirovel.android.deniz.model.news;

import com.mirovel.android.core.configuration.model.NewsType;

public class NewsItem {

    public enum Source {

        TWITTER,
        NEWS,
        CUSTOM,
    }

    private String key;
    private Source source;
    private TwitterNewsType twitterType;
    private NewsType newsType;
    private boolean selected;

    private NewsItem(Source source, boolean selected) {
        this.source = source;
        this.selected = selected;
    }

    public NewsItem(Source source, TwitterNewsType type, boolean selected) {
        this(source, selected);
        this.key = type.getName();
        this.twitterType = type;
    }

    public NewsItem(Source source, NewsType type, boolean selected) {
        this(source, selected);
        this.newsType = type;
        this.key = type.getDesc();
    }

    public String getKey() {
        return key;
    }

    public NewsType getNewsType() {
        return newsType;
    }

    public TwitterNewsType getTwitterType() {
        return twitterType;
    }

    public Source getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changed by the row UI; NewsSelection.fromItems later keeps only the selected keys.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

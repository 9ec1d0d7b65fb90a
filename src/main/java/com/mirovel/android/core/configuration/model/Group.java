package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A symbol group from the settings: its market, what its symbols allow (trading, adding to My
 * Page, news), how their news is asked for and how their detail data is laid out. Parsed groups
 * are kept by id for getById.
 */
public class Group extends GroupConfig {

    private static final Map<Integer, Group> GROUPS = new HashMap<>();

    private int id;
    private String name = "";
    private MarketBase groupBase;
    private boolean canBuySell;
    private boolean canAddToMyPage;
    private boolean hasNews;
    private NewsProperty newsProperty = new NewsProperty();

    /**
     * Reads {"id":3,"name":"...","base":"BIST","canBuySell":true,"canAddToMyPage":true,
     * "hasNews":true,"news":{"count":10,"sources":"..."},"sections":[...]} and keeps the group under
     * its id.
     */
    public static Group parse(JSONObject json) {
        Group group = new Group();
        group.id = json.optInt("id");
        group.name = json.optString("name", "");
        String base = json.optString("base", "");
        for (MarketBase marketBase : MarketBase.values()) {
            if (marketBase.name().equals(base)) {
                group.groupBase = marketBase;
            }
        }
        group.canBuySell = json.optBoolean("canBuySell", false);
        group.canAddToMyPage = json.optBoolean("canAddToMyPage", false);
        group.hasNews = json.optBoolean("hasNews", false);
        JSONObject news = json.optJSONObject("news");
        if (news != null) {
            group.newsProperty.count = news.optInt("count", 0);
            group.newsProperty.sources = news.optString("sources", "");
        }
        group.readSections(json);
        synchronized (GROUPS) {
            GROUPS.put(group.id, group);
        }
        return group;
    }

    /**
     * An id no parsed group has gives a group without a market that allows nothing.
     */
    public static Group getById(int id) {
        synchronized (GROUPS) {
            Group group = GROUPS.get(id);
            if (group == null) {
                group = new Group();
                group.id = id;
            }
            return group;
        }
    }

    public String getName() {
        return name;
    }

    public MarketBase getGroupBase() {
        return groupBase;
    }

    public boolean isCanBuySell() {
        return canBuySell;
    }

    public boolean isCanAddToMyPage() {
        return canAddToMyPage;
    }

    public boolean isHasNews() {
        return hasNews;
    }

    public NewsProperty getNewsProperty() {
        return newsProperty;
    }

    /**
     * How many news items are asked for a symbol of the group, and from which sources.
     */
    public static class NewsProperty implements Parcelable {

        private int count;
        private String sources = "";

        public NewsProperty() {
        }

        protected NewsProperty(Parcel in) {
            count = in.readInt();
            sources = in.readString();
        }

        public int getCount() {
            return count;
        }

        public String getSources() {
            return sources;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeString(sources);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NewsProperty> CREATOR = new Creator<NewsProperty>() {
            @Override
            public NewsProperty createFromParcel(Parcel in) {
                return new NewsProperty(in);
            }

            @Override
            public NewsProperty[] newArray(int size) {
                return new NewsProperty[size];
            }
        };
    }
}

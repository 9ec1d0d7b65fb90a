/*
 * Holds one news page setting that is read from a JSON object and passed between Android
 * components as a Parcelable. parse builds it from JSON, and the Parcel constructor rebuilds it
 * from what writeToParcel wrote.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A news page: its title, the news sources it lists and an optional category filter.
 */
public class NewsType implements Parcelable {

    /**
     * The fields start as empty strings, so a no-argument instance, or a parse of an object that
     * lacks a key, gives "" from the getters and never null.
     */
    private String desc = "";
    private String source = "";
    private String category = "";

    public NewsType() {
    }

    /**
     * Reads desc, source and category in the same order writeToParcel writes them; changing only
     * one of the two orders swaps the field values.
     */
    protected NewsType(Parcel in) {
        desc = in.readString();
        source = in.readString();
        category = in.readString();
    }

    /**
     * Reads {"desc":"...","source":"...","category":"..."}.
     */
    public static NewsType parse(JSONObject json) {
        NewsType newsType = new NewsType();
        newsType.desc = json.optString("desc", "");
        newsType.source = json.optString("source", "");
        newsType.category = json.optString("category", "");
        return newsType;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(source);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsType> CREATOR = new Creator<NewsType>() {
        @Override
        public NewsType createFromParcel(Parcel in) {
            return new NewsType(in);
        }

        @Override
        public NewsType[] newArray(int size) {
            return new NewsType[size];
        }
    };
}

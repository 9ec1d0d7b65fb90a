/*
 * Builds a news item from JSON or from a Parcel and returns its fields unchanged, except that it
 * can format the publication time. Fields start as "" and 0, and fromJson fills each one with the
 * JSON value or with org.json's default for a missing key. The Parcel constructor and
 * writeToParcel must list the same fields in the same order, since a Parcel holds no field names.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;

/**
 * One news item: its title, source, publication time, the address of its content (empty when it
 * has none to show) and the address of the original at its source.
 */
public class News3Entity implements Parcelable {

    private String id = "";
    private String title = "";
    private String source = "";
    private String sourceDisplay = "";
    private long date;
    private String contentUrl = "";
    private String sourceReference = "";

    News3Entity() {
    }

    /**
     * Reads {"id","title","source","sourceDisplay","date":millis,"contentUrl","sourceReference"}.
     */
    public static News3Entity fromJson(JSONObject json) {
        News3Entity entity = new News3Entity();
        entity.id = json.optString("id");
        entity.title = json.optString("title");
        entity.source = json.optString("source");
        // A missing "sourceDisplay" falls back to the source just read, which is itself "" when
        // "source" is missing too.
        entity.sourceDisplay = json.optString("sourceDisplay", entity.source);
        // optLong gives 0 for a missing or non-numeric "date".
        entity.date = json.optLong("date");
        entity.contentUrl = json.optString("contentUrl");
        entity.sourceReference = json.optString("sourceReference");
        return entity;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceDisplay() {
        return sourceDisplay;
    }

    public long getDate() {
        return date;
    }

    public String getDateFormatted(String pattern) {
        // Wraps the stored millis in a DateValue and formats them with the caller's pattern on
        // every call.
        return DateFormatter.format(new DateValue(date), pattern);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getSourceReference() {
        return sourceReference;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, source, sourceDisplay, date,
     * contentUrl, sourceReference.
     */
    protected News3Entity(Parcel in) {
        id = in.readString();
        title = in.readString();
        source = in.readString();
        sourceDisplay = in.readString();
        date = in.readLong();
        contentUrl = in.readString();
        sourceReference = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(sourceDisplay);
        dest.writeLong(date);
        dest.writeString(contentUrl);
        dest.writeString(sourceReference);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<News3Entity> CREATOR = new Creator<News3Entity>() {
        @Override
        public News3Entity createFromParcel(Parcel in) {
            return new News3Entity(in);
        }

        @Override
        public News3Entity[] newArray(int size) {
            return new News3Entity[size];
        }
    };
}

/*
 * Parses one calendar event, and recursively its detail events, from JSON, and carries it between
 * Android components as a Parcelable. fromJson and the Parcel constructor are the only paths that
 * fill date and country. The no-argument constructor leaves both null, yet getCountryName and
 * writeToParcel dereference them. writeToParcel and the Parcel constructor must stay in step field
 * by field, children included, through the shared CREATOR.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import market.data.android.core.util.date.DateValue;

/**
 * One economic calendar event: when, in which country, its importance and its actual, forecast
 * and previous values, with the detail events listed under it. hasInfo tells whether a
 * description can be loaded for it by its desc id.
 */
public class CalendarEntity implements Parcelable {

    private String descId = "";
    private DateValue date;
    private Country country;
    private String event = "";
    private String periodName = "";
    private Importance importance = Importance.NONE;
    private String actual = "";
    private String forecast = "";
    private String previous = "";
    private boolean hasInfo;
    /**
     * Initialised here so the list exists before the Parcel constructor's readTypedList fills it
     * and before fromJson appends to it.
     */
    private List<CalendarEntity> childList = new ArrayList<>();

    CalendarEntity() {
    }

    /**
     * Reads {"descId","date":millis,"country","countryName","event","periodName","importance":0..3,
     * "actual","forecast","previous","hasInfo","children":[...]}.
     */
    public static CalendarEntity fromJson(JSONObject json) throws JSONException {
        CalendarEntity entity = new CalendarEntity();
        entity.descId = json.optString("descId");
        // The date is the only field read with a throwing getter: a missing date, or one that
        // cannot be read as a number, fails the whole parse with JSONException, while every other
        // field falls back to "", 0 or false.
        entity.date = new DateValue(json.getLong("date"));
        entity.country = new Country(json.optString("country"), json.optString("countryName"));
        entity.event = json.optString("event");
        entity.periodName = json.optString("periodName");
        entity.importance = Importance.of(json.optInt("importance"));
        entity.actual = json.optString("actual");
        entity.forecast = json.optString("forecast");
        entity.previous = json.optString("previous");
        entity.hasInfo = json.optBoolean("hasInfo");
        JSONArray children = json.optJSONArray("children");
        // The children check sits in the loop condition, so an absent or non-array "children"
        // gives an empty list; each child goes through fromJson too, so a child without a date
        // also fails its parent.
        for (int i = 0; children != null && i < children.length(); i++) {
            entity.childList.add(fromJson(children.getJSONObject(i)));
        }
        return entity;
    }

    public String getDescId() {
        return descId;
    }

    public DateValue getDate() {
        return date;
    }

    public Country getCountry() {
        return country;
    }

    public String getCountryName() {
        return country.getName();
    }

    public String getEvent() {
        return event;
    }

    public String getPeriodName() {
        return periodName;
    }

    public Importance getImportance() {
        return importance;
    }

    public String getActual() {
        return actual;
    }

    public String getForecast() {
        return forecast;
    }

    public String getPrevious() {
        return previous;
    }

    public boolean hasInfo() {
        return hasInfo;
    }

    public List<CalendarEntity> getChildList() {
        return childList;
    }

    protected CalendarEntity(Parcel in) {
        descId = in.readString();
        date = new DateValue(in.readLong());
        // The code is read before the name, matching the write order and the Country(code, name)
        // argument order that fromJson uses.
        country = new Country(in.readString(), in.readString());
        event = in.readString();
        periodName = in.readString();
        // Importance travels as its ordinal and is mapped back through values(), so both sides
        // rely on the same declaration order.
        importance = Importance.values()[in.readInt()];
        actual = in.readString();
        forecast = in.readString();
        previous = in.readString();
        // hasInfo is written as 1 or 0, since the boolean is stored here as an int.
        hasInfo = in.readInt() == 1;
        in.readTypedList(childList, CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(descId);
        dest.writeLong(date.getTime());
        dest.writeString(country.getCode());
        dest.writeString(country.getName());
        dest.writeString(event);
        dest.writeString(periodName);
        dest.writeInt(importance.ordinal());
        dest.writeString(actual);
        dest.writeString(forecast);
        dest.writeString(previous);
        dest.writeInt(hasInfo ? 1 : 0);
        dest.writeTypedList(childList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarEntity> CREATOR = new Creator<CalendarEntity>() {
        @Override
        public CalendarEntity createFromParcel(Parcel in) {
            return new CalendarEntity(in);
        }

        @Override
        public CalendarEntity[] newArray(int size) {
            return new CalendarEntity[size];
        }
    };
}

/*
 * Holds one section's title, subtitle and ordered items, and carries them across a Parcel. Items
 * can be added only from within this package, through add, and are read back by index.
 */
package com.mirovel.android.core.modulesportal.ralrira.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of a symbol's detail data.
 */
public class RalriRaData implements Parcelable {

    private final String title;
    private final String subTitle;
    /**
     * Created with the object, so the Parcel constructor can fill it in place and a new section
     * reports size 0.
     */
    private final List<RalriRaDataItem> items = new ArrayList<>();

    public RalriRaData(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    protected RalriRaData(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        // Reads in the same order that writeToParcel writes: title, subtitle, then the item list.
        in.readTypedList(items, RalriRaDataItem.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int size() {
        return items.size();
    }

    /**
     * The index must lie between 0 and size() - 1, or the list throws.
     */
    public RalriRaDataItem get(int index) {
        return items.get(index);
    }

    void add(RalriRaDataItem item) {
        items.add(item);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RalriRaData> CREATOR = new Creator<RalriRaData>() {
        @Override
        public RalriRaData createFromParcel(Parcel in) {
            return new RalriRaData(in);
        }

        @Override
        public RalriRaData[] newArray(int size) {
            return new RalriRaData[size];
        }
    };
}

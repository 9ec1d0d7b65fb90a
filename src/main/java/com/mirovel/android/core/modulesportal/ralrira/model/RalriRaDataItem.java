/*
 * Holds one name and value pair of a section and carries it across a Parcel. The value is fixed,
 * while the name can be replaced from within this package through setName.
 */
package com.mirovel.android.core.modulesportal.ralrira.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One named value of a symbol's detail data.
 */
public class RalriRaDataItem implements Parcelable {

    /**
     * Not final because setName may replace it after construction.
     */
    private String name;
    private final String value;

    public RalriRaDataItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    protected RalriRaDataItem(Parcel in) {
        // Reads name then value, the order writeToParcel writes them in; changing the order on
        // either side would swap the two strings.
        name = in.readString();
        value = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RalriRaDataItem> CREATOR = new Creator<RalriRaDataItem>() {
        @Override
        public RalriRaDataItem createFromParcel(Parcel in) {
            return new RalriRaDataItem(in);
        }

        @Override
        public RalriRaDataItem[] newArray(int size) {
            return new RalriRaDataItem[size];
        }
    };
}

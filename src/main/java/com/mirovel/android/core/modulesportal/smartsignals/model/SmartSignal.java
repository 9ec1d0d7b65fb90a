/*
 * Holds a signal's name and direction and carries them across a Parcel, writing the direction as
 * its enum ordinal and reading it back by that position.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One technical signal of a security, such as a moving average crossing, with its direction.
 */
public class SmartSignal implements Parcelable {

    private final String name;
    private final SmartSignalType type;

    public SmartSignal(String name, SmartSignalType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public SmartSignalType getType() {
        return type;
    }

    protected SmartSignal(Parcel in) {
        name = in.readString();
        // The ordinal indexes SmartSignalType.values(), so writer and reader rely on the same
        // declaration order: SELL is written as 1 and read back as values()[1], which is SELL.
        type = SmartSignalType.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // type must be non-null here, since ordinal() is called on it.
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmartSignal> CREATOR = new Creator<SmartSignal>() {
        @Override
        public SmartSignal createFromParcel(Parcel in) {
            return new SmartSignal(in);
        }

        @Override
        public SmartSignal[] newArray(int size) {
            return new SmartSignal[size];
        }
    };
}

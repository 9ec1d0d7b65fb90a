package com.mirovel.android.core.modulestrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import mirovel.core.format.number.NumberFormatter;

/**
 * A price chosen or typed for an order: its value and the text it is shown with.
 */
public class TradePrice implements Parcelable {

    public static final TradePrice EMPTY = new TradePrice(0d, "");

    double value;
    String display;

    public TradePrice() {
    }

    public TradePrice(double value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * Reads typed or shown text in the Turkish form; text that holds no number gives a price of 0
     * shown as the text itself.
     */
    public static TradePrice create(String text) {
        return create(text, NumberFormatter.TradeNumberLocale.TR);
    }

    public static TradePrice create(String text, NumberFormatter.TradeNumberLocale locale) {
        String display = text == null ? "" : text.trim();
        double value = locale.parse(display);
        return new TradePrice(Double.isNaN(value) ? 0d : value, display);
    }

    public double getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    @Override
    public String toString() {
        return display;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeString(display);
    }

    public static final Creator<TradePrice> CREATOR = new Creator<TradePrice>() {
        @Override
        public TradePrice createFromParcel(Parcel in) {
            return new TradePrice(in.readDouble(), in.readString());
        }

        @Override
        public TradePrice[] newArray(int size) {
            return new TradePrice[size];
        }
    };
}

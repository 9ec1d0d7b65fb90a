/*
 * Mutable holder for the values at the crosshair position: the bar's date, open, high, low and
 * close prices and volume, plus indicator readings kept in separate upper area, lower area and
 * extra symbol lists. Prices start at 0.0 and the date at null until set. The three lists have no
 * setters; each getter returns the field's own list, so callers fill the lists through the getters
 * and the changes show in this object.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import market.data.android.core.util.date.DateValue;

import java.util.ArrayList;
import java.util.List;

public class CrosshairData {

    private DateValue dateTime = null;
    private double open = 0.0;
    private double close = 0.0;
    private double high = 0.0;
    private double low = 0.0;
    private double volume = 0.0;

    /**
     * Each list starts empty, never null, so callers can add to it at once.
     */
    private List<CrosshairIndicatorData> upperIndicatorList = new ArrayList<>();
    private List<CrosshairIndicatorData> lowerIndicatorList = new ArrayList<>();
    private List<CrosshairIndicatorData> extraSymbolList = new ArrayList<>();

    public double getClose() {
        return close;
    }

    public List<CrosshairIndicatorData> getExtraSymbolList() {
        return extraSymbolList;
    }

    public List<CrosshairIndicatorData> getLowerIndicatorList() {
        return lowerIndicatorList;
    }

    public List<CrosshairIndicatorData> getUpperIndicatorList() {
        return upperIndicatorList;
    }

    public DateValue getDateTime() {
        return dateTime;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public double getVolume() {
        return volume;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setDateTime(DateValue dateTime) {
        this.dateTime = dateTime;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // Nested lists print through their elements' own toString.
        return "CrosshairData{" +
                "dateTime=" + dateTime +
                ", open=" + open +
                ", close=" + close +
                ", high=" + high +
                ", low=" + low +
                ", volume=" + volume +
                ", crosshairUpperAreaIndicatorDataList=" + upperIndicatorList +
                ", crosshairLowerAreaIndicatorDataList=" + lowerIndicatorList +
                ", crosshairExtraSymbolDataList=" + extraSymbolList +
                '}';
    }
}

package com.mirovel.android.core.configuration.trademodel;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

import util.collection.Indexed;

/**
 * An account group of the portfolio and daily-order screens: which order status codes it lists
 * ("*" for all), which data stream feeds it and which columns it shows by default and can show.
 */
@Parcel
public class TradeAccount implements Indexed {

    String id;
    String name;
    String streamType;
    List<String> statusCodes = new ArrayList<>();
    List<String> columns = new ArrayList<>();
    List<String> defaultColumns = new ArrayList<>();

    public TradeAccount() {
    }

    public TradeAccount(String id, String name, String streamType, List<String> statusCodes,
                        List<String> columns, List<String> defaultColumns) {
        this.id = id;
        this.name = name;
        this.streamType = streamType;
        this.statusCodes = statusCodes;
        this.columns = columns;
        this.defaultColumns = defaultColumns;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public List<String> getStatusCodes() {
        return statusCodes;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<String> getDefaultColumns() {
        return defaultColumns;
    }

    @Override
    public String getIndex() {
        return id;
    }
}

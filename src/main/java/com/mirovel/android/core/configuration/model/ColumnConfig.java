package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The columns a list offers, in the order they are offered; the first ones are selected at start.
 */
public class ColumnConfig {

    private final List<ColumnItem> columns;

    public ColumnConfig(List<ColumnItem> columns) {
        this.columns = columns;
    }

    /**
     * Reads an array of column objects (see ColumnItem.parse).
     */
    public static ColumnConfig parse(JSONArray json) {
        List<ColumnItem> columns = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject column = json.optJSONObject(i);
            if (column != null) {
                columns.add(ColumnItem.parse(column));
            }
        }
        return new ColumnConfig(columns);
    }

    public List<ColumnItem> getColumns() {
        return columns;
    }

    public List<ColumnItem> getItems() {
        return columns;
    }

    public ColumnItem getColumn(int index) {
        return columns.get(index);
    }

    public ColumnItem getItem(int index) {
        return columns.get(index);
    }
}

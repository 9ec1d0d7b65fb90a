package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

/**
 * One selectable list column: the data key it shows, its name and title as displayed, and the
 * column type the trade lists format it by.
 */
public class ColumnItem {

    private final String key;
    private final String name;
    private final String title;
    private final String columnType;

    public ColumnItem(String key, String name, String title, String columnType) {
        this.key = key;
        this.name = name;
        this.title = title;
        this.columnType = columnType;
    }

    /**
     * Reads {"key":"las","name":"Son","title":"Son Fiyat","type":"PRICE"}; a missing title is the
     * name and a missing type is the key.
     */
    public static ColumnItem parse(JSONObject json) {
        String key = json.optString("key", "");
        String name = json.optString("name", "");
        return new ColumnItem(key, name, json.optString("title", name), json.optString("type", key));
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getColumnType() {
        return columnType;
    }
}

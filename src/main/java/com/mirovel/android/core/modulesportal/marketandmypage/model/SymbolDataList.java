/*
 * Holds symbols read from a JSON array, each numbered by its array index, in a list of its own
 * that callers can read but not reorder.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Symbols with their market values, in the order the server listed them.
 */
public class SymbolDataList {

    private final List<SymbolDataItem> items;

    public SymbolDataList(List<SymbolDataItem> items) {
        // Copied, so later changes to the caller's list do not reach this one.
        this.items = new ArrayList<>(items);
    }

    public static SymbolDataList fromJson(JSONArray array) throws JSONException {
        List<SymbolDataItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(SymbolDataItem.fromJson(array.getJSONObject(i), i));
        }
        return new SymbolDataList(items);
    }

    public int getCount() {
        return items.size();
    }

    public SymbolDataItem getItem(int index) {
        return items.get(index);
    }

    public List<SymbolDataItem> getItems() {
        // A read-only view of the list. The items in it can still change, for example through
        // SymbolDataItem.update.
        return Collections.unmodifiableList(items);
    }
}

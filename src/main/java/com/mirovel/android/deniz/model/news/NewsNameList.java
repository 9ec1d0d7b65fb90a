/*
 * Ordered list of category names that keeps the user's row order and is stored as a JSON array of
 * strings; duplicates are allowed.
 */
package com.mirovel.android.deniz.model.news;

import common.mobile.android.core.model.json.entity.JsonCollection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsNameList extends JsonCollection {

    public List<String> names = new ArrayList<>();

    public NewsNameList() {
    }

    /**
     * Keeps the given list itself, so later changes to that list show here.
     */
    public NewsNameList(List<String> names) {
        this.names = names;
    }

    public boolean isEmpty() {
        return names.isEmpty();
    }

    /**
     * Appends to any names already present instead of replacing them.
     */
    @Override
    public void fromJSON(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            names.add(jsonArray.getString(i));
        }
    }

    @Override
    public JSONArray toJSON() {
        JSONArray array = new JSONArray();
        for (String name : names) {
            array.put(name);
        }
        return array;
    }
}

/*
 * Set of the selected category keys, stored as a JSON array of strings. The LinkedHashSet drops
 * duplicates and keeps insertion order, and differsFrom relies on that order.
 */
package com.mirovel.android.deniz.model.news;

import common.mobile.android.core.model.json.entity.JsonCollection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsSelection extends JsonCollection {

    public LinkedHashSet<String> names = new LinkedHashSet<>();

    /**
     * Private, so instances come only from fromItems or parse.
     */
    private NewsSelection() {
    }

    /**
     * Unselected items are skipped; repeated keys keep their first position.
     */
    public static NewsSelection fromItems(List<NewsItem> items) {
        NewsSelection selection = new NewsSelection();
        for (NewsItem item : items) {
            if (item.isSelected()) {
                selection.names.add(item.getKey());
            }
        }
        return selection;
    }

    public static NewsSelection parse(JSONArray jsonArray) throws JSONException {
        NewsSelection selection = new NewsSelection();
        selection.fromJSON(jsonArray);
        return selection;
    }

    public boolean contains(String value) {
        return names.contains(value);
    }

    /**
     * Order matters: {A, B} against {B, A} counts as different. Sizes are checked first, so the
     * paired walk never runs past the end of set.names.
     */
    public boolean differsFrom(NewsSelection set) {
        boolean mayBeChanged = false;
        if (names.size() != set.names.size()) {
            mayBeChanged = true;
        } else {
            Iterator<String> iterator1 = names.iterator();
            Iterator<String> iterator2 = set.names.iterator();
            while (iterator1.hasNext()) {
                if (!iterator1.next().equals(iterator2.next())) {
                    mayBeChanged = true;
                    break;
                }
            }
        }
        return mayBeChanged;
    }

    /**
     * Appends to existing names; repeated strings in the array collapse into one.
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

package com.mirovel.android.deniz.model.news;

import common.mobile.android.core.model.json.entity.JsonCollection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * List of Twitter categories parsed from a JSON array of objects, in array order. NewsPresenter
 * walks it when building rows, once to add new names and again for each saved name.
 */
public class TwitterNewsTypeList extends JsonCollection {

    private List<TwitterNewsType> types = new ArrayList<>();

    private TwitterNewsTypeList() {
    }

    /**
     * Returns an empty list; parse fills one from JSON.
     */
    public static TwitterNewsTypeList create() {
        return new TwitterNewsTypeList();
    }

    public static TwitterNewsTypeList parse(JSONArray jsonArray) throws JSONException {
        TwitterNewsTypeList typeList = new TwitterNewsTypeList();
        typeList.fromJSON(jsonArray);
        return typeList;
    }

    /**
     * Returns the internal list itself, so changes made by callers change this object.
     */
    public List<TwitterNewsType> getTypes() {
        return types;
    }

    /**
     * Appends to existing entries; getJSONObject throws JSONException if an element is not an
     * object.
     */
    @Override
    public void fromJSON(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            types.add(TwitterNewsType.createFromJSON(jsonArray.getJSONObject(i)));
        }
    }

    @Override
    public JSONArray toJSON() throws JSONException {
        JSONArray array = new JSONArray();
        for (TwitterNewsType type : types) {
            array.put(type.toJSON());
        }
        return array;
    }
}

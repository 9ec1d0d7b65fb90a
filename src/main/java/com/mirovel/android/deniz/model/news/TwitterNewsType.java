/*
 * A Twitter news category with a name and a user, read from and written to JSON. The name is the
 * key that NewsPresenter matches against saved orders and selections.
 */
package com.mirovel.android.deniz.model.news;

import lib.core.android.common.util.data.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterNewsType extends JsonModel {

    /**
     * Protected, so the parcel wrapper and NewsPresenter in this package read and set them
     * directly.
     */
    protected String name = "";
    protected String user = "";

    public static TwitterNewsType createFromJSON(JSONObject jsonObject) {
        TwitterNewsType newsType = new TwitterNewsType();
        newsType.fromJSON(jsonObject);
        return newsType;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        name = jsonObject.optString("name", "");
        user = jsonObject.optString("user", "");
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("name", name)
                .put("user", user);
    }
}

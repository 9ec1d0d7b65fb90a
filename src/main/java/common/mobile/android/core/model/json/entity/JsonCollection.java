package common.mobile.android.core.model.json.entity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A collection stored and restored as a JSON array.
 */
public abstract class JsonCollection {

    public abstract void fromJSON(JSONArray json) throws JSONException;

    public abstract JSONArray toJSON() throws JSONException;
}

package lib.core.android.common.util.data.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model stored and restored as a JSON object.
 */
public abstract class JsonModel {

    public abstract void fromJSON(JSONObject json) throws JSONException;

    public abstract JSONObject toJSON() throws JSONException;
}

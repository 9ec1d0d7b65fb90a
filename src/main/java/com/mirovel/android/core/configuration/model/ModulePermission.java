/*
 * Parses a module permission from JSON and carries it through Parcels. Settings are kept in a
 * LinkedHashMap keyed by name, so they stay in the order first read, which is also the order
 * writeToParcel writes them. The Parcel constructor reads the same sequence back. Fields are
 * protected so subclasses can copy or read them.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.utilities.model.NameValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Whether a licensed module is shown and may be used, the warning shown when it may not, and the
 * module's settings by name.
 */
public class ModulePermission implements Parcelable {

    protected boolean show;
    protected boolean permitted;
    protected String warning = "";
    /**
     * Each value is a NameValue whose name equals its key.
     */
    protected Map<String, NameValue> params = new LinkedHashMap<>();

    public ModulePermission() {
    }

    protected ModulePermission(Parcel in) {
        show = in.readInt() == 1;
        permitted = in.readInt() == 1;
        warning = in.readString();
        // The count written by writeToParcel tells how many name/value pairs follow.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // The name is read before the value, the order writeToParcel writes them.
            NameValue param = NameValue.create(in.readString(), in.readString());
            params.put(param.getName(), param);
        }
    }

    /**
     * Reads {"show":true,"permitted":true,"warning":"...","params":{"delay":"15",...}}.
     */
    public static ModulePermission parse(JSONObject json) {
        ModulePermission permission = new ModulePermission();
        // Missing flags default to false, so an absent entry is hidden and not permitted.
        permission.show = json.optBoolean("show", false);
        permission.permitted = json.optBoolean("permitted", false);
        permission.warning = json.optString("warning", "");
        JSONObject params = json.optJSONObject("params");
        if (params != null) {
            Iterator<String> names = params.keys();
            while (names.hasNext()) {
                String name = names.next();
                // optString turns values that are not text into text; for example, 15 becomes
                // "15".
                permission.params.put(name, NameValue.create(name, params.optString(name, "")));
            }
        }
        return permission;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isPermitted() {
        return permitted;
    }

    public String getWarning() {
        return warning;
    }

    public Map<String, NameValue> getParams() {
        return params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(show ? 1 : 0);
        dest.writeInt(permitted ? 1 : 0);
        dest.writeString(warning);
        // The size goes first so the reader knows how many pairs to read.
        dest.writeInt(params.size());
        for (NameValue param : params.values()) {
            dest.writeString(param.getName());
            dest.writeString(param.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModulePermission> CREATOR = new Creator<ModulePermission>() {
        @Override
        public ModulePermission createFromParcel(Parcel in) {
            return new ModulePermission(in);
        }

        @Override
        public ModulePermission[] newArray(int size) {
            return new ModulePermission[size];
        }
    };
}

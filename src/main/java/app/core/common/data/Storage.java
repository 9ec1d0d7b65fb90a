/*
 * Every read and write picks its SharedPreferences call by comparing the given class with Boolean,
 * Integer, Long, Float and String. Any other class goes through JSON text and needs a no-argument
 * constructor and a JsonModel or JsonCollection type. A write builds one editor and applies it at
 * the end. Reads of JSON values go through the objects map, which pairs each key's last known text
 * with its instance.
 */
package app.core.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import common.mobile.android.core.model.json.entity.JsonCollection;
import lib.core.android.common.util.data.json.JsonModel;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed key-value store over one SharedPreferences file. Strings, booleans and numbers are kept
 * as they are, JSON models and collections as their JSON text. Reading a missing key without a default gives false or 0 for booleans and numbers,
 * as SharedPreferences does, and null for anything else. A JSON value read is handed out again
 * while its stored text is unchanged, so a change made to it is kept by storing that value again.
 */
public class Storage {

    private final SharedPreferences preferences;
    /**
     * Per key, a two-slot array: the JSON text as stored, then the instance it stands for. Only
     * put and readObject fill it, and put with null clears it.
     */
    private final Map<String, Object[]> objects = new ConcurrentHashMap<>();

    public Storage(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives emptyValue: 0 for Integer, false for Boolean, null for a model type.
     */
    public <T> T get(Class<T> type, String key) {
        return get(type, key, type.cast(emptyValue(type)));
    }

    public <T> T get(Class<T> type, String key, T defaultValue) {
        // The default is used only when the key is absent, so a stored 0 or false comes back as
        // stored.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (type == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else if (type == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (type == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (type == Float.class) {
            value = preferences.getFloat(key, 0f);
        } else if (type == String.class) {
            value = preferences.getString(key, null);
        } else {
            value = readObject(type, key, preferences.getString(key, null));
        }
        return type.cast(value);
    }

    public <T> T getOrDefault(Class<T> type, String key, T defaultValue) {
        return get(type, key, defaultValue);
    }

    /**
     * Stores the value under the key; null removes the key.
     */
    public <T> void put(Class<T> type, String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Null removes both the stored text and the kept instance, so a later get returns the
        // default.
        if (value == null) {
            editor.remove(key);
            objects.remove(key);
        } else if (type == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (type == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (type == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (type == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (type == String.class) {
            editor.putString(key, (String) value);
        } else {
            // writeJson throws for a type that is neither JsonModel nor JsonCollection before
            // apply runs, so the preferences stay unchanged.
            String text = writeJson(value);
            editor.putString(key, text);
            // Keeping the stored instance means a get right after returns this same object, not a
            // parsed copy; e.g. put(M, "k", m) then get(M, "k") gives m.
            objects.put(key, new Object[] {text, value});
        }
        // apply updates the in-memory preferences at once and writes the file in the background.
        editor.apply();
    }

    public <T> void putValue(Class<T> type, String key, T value) {
        put(type, key, value);
    }

    public <T> void putObject(Class<T> type, String key, T value) {
        put(type, key, value);
    }

    private Object readObject(Class<?> type, String key, String text) {
        Object[] kept = objects.get(key);
        // Reuse needs the same text and a matching class; reading the key as another class parses
        // again and replaces the entry.
        if (kept != null && kept[0].equals(text) && type.isInstance(kept[1])) {
            return kept[1];
        }
        Object value = readJson(type, text);
        objects.put(key, new Object[] {text, value});
        return value;
    }

    private static Object readJson(Class<?> type, String text) {
        try {
            // setAccessible lets a private no-argument constructor be used; a type without one
            // ends in IllegalStateException.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object value = constructor.newInstance();
            if (value instanceof JsonModel) {
                ((JsonModel) value).fromJSON(new JSONObject(text));
            } else if (value instanceof JsonCollection) {
                ((JsonCollection) value).fromJSON(new JSONArray(text));
            } else {
                // Not caught below, so this IllegalArgumentException reaches the caller unwrapped.
                throw new IllegalArgumentException("Cannot read " + type.getName() + " from storage");
            }
            return value;
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getName() + " from storage", e);
        }
    }

    private static String writeJson(Object value) {
        try {
            if (value instanceof JsonModel) {
                return ((JsonModel) value).toJSON().toString();
            } else if (value instanceof JsonCollection) {
                return ((JsonCollection) value).toJSON().toString();
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot store " + value.getClass().getName(), e);
        }
        throw new IllegalArgumentException("Cannot store " + value.getClass().getName() + " in storage");
    }

    /**
     * Gives the same values get falls back to for each of these types; every other type gets null.
     */
    private static Object emptyValue(Class<?> type) {
        if (type == Boolean.class) {
            return Boolean.FALSE;
        } else if (type == Integer.class) {
            return 0;
        } else if (type == Long.class) {
            return 0L;
        } else if (type == Float.class) {
            return 0f;
        }
        return null;
    }
}

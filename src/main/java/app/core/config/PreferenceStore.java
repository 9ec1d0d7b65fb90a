package app.core.config;

import android.content.Context;

import app.core.common.data.Storage;

/**
 * The core's store of preferences: the app's one typed key-value store.
 */
public class PreferenceStore extends Storage {

    public PreferenceStore(Context context, String name) {
        super(context, name);
    }
}

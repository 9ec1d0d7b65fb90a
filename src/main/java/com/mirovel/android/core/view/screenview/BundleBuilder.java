/*
 * Accumulates a screen's arguments in one Bundle created by the constructor. Each withExtra call
 * writes one key and returns self(), typed as the concrete subclass, so subclass methods such as
 * GoToBuilder's stay chainable after them. build hands out that same Bundle rather than a copy.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collects the arguments handed to a screen. T is the concrete builder, so chained calls keep it.
 */
public class BundleBuilder<T extends BundleBuilder<T>> {

    protected Bundle arguments;

    /**
     * Protected, so only subclasses can create a builder.
     */
    protected BundleBuilder() {
        arguments = new Bundle();
    }

    /**
     * Copies every entry of extras; null adds nothing.
     */
    public T withExtras(Bundle extras) {
        if (extras != null) {
            // Like any later put, this overwrites keys that are already present.
            arguments.putAll(extras);
        }
        return self();
    }

    public T withExtraString(String key, String value) {
        arguments.putString(key, value);
        return self();
    }

    public T withExtraInt(String key, int value) {
        arguments.putInt(key, value);
        return self();
    }

    public T withExtraBoolean(String key, boolean value) {
        arguments.putBoolean(key, value);
        return self();
    }

    public T withExtraParcelable(String key, Parcelable value) {
        arguments.putParcelable(key, value);
        return self();
    }

    public T withExtraSerializable(String key, Serializable value) {
        arguments.putSerializable(key, value);
        return self();
    }

    public T withExtraParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        arguments.putParcelableArrayList(key, value);
        return self();
    }

    public Bundle build() {
        // The builder's own Bundle is returned, so later calls on the builder still change it.
        return arguments;
    }

    /**
     * The cast holds only when a subclass names itself as T, as GoToBuilder does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}

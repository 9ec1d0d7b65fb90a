/*
 * Resolves a set of theme attributes to resource ids once, at build time, and then serves them
 * from a map. The Builder collects attribute and default pairs in order, and the constructor reads
 * them all in one obtainStyledAttributes call, indexing each result by the pair's position.
 */
package com.mirovel.android.deniz.view.base;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeAttributeResolver {
    private Map<Integer, Integer> attributes;

    private ThemeAttributeResolver(Builder builder, Context context) {
        attributes = new HashMap<>();

        int[] ids = new int[builder.entries.size()];
        for (int i = 0; i < builder.entries.size(); i++)
            ids[i] = builder.entries.get(i).attributeId;

        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(ids);
            for (int i = 0; i < builder.entries.size(); i++)
                attributes.put(builder.entries.get(i).attributeId, typedArray.getResourceId(i, builder.entries.get(i).defaultValue));
        } finally {
            if (typedArray != null)
                typedArray.recycle();
        }
    }

    public int resolveAttribute(int attributeId) {
        // Ids that were never added resolve to 0.
        return attributes.containsKey(attributeId) ? attributes.get(attributeId) : 0;
    }

    public static class Builder {

        private List<AttributeEntry> entries;

        public Builder() {
            entries = new ArrayList<>();
        }

        public Builder addAttribute(int attributeId, int defaultValue) {
            entries.add(new AttributeEntry(attributeId, defaultValue));
            return this;
        }

        public ThemeAttributeResolver build(Context context) {
            return new ThemeAttributeResolver(this, context);
        }
    }

    private static class AttributeEntry {
        private int attributeId, defaultValue;

        public AttributeEntry(int attributeId, int defaultValue) {
            this.attributeId = attributeId;
            this.defaultValue = defaultValue;
        }
    }
}

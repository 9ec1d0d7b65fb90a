/*
 * Reads the sections layout from a group's JSON into Section objects. Subclasses such as Group
 * call readSections during their own parsing. Readers then walk each section's keys and names
 * together by index.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * How a symbol group's detail data is laid out: titled sections, each listing the data keys it
 * shows with the label key of each value's name.
 */
public class GroupConfig {

    private final List<Section> sections = new ArrayList<>();

    /**
     * Reads "sections":[{"title":"...","subTitle":"...","fields":[{"key":"hig","name":"..."}]}].
     */
    protected void readSections(JSONObject json) {
        // Clearing first makes a second read replace the sections instead of adding to them.
        sections.clear();
        JSONArray list = json.optJSONArray("sections");
        // A missing sections array leaves the list empty; entries that are not objects are
        // skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject section = list.optJSONObject(i);
            if (section == null) {
                continue;
            }
            Section item = new Section(section.optString("title", ""), section.optString("subTitle", ""));
            JSONArray fields = section.optJSONArray("fields");
            for (int j = 0; fields != null && j < fields.length(); j++) {
                JSONObject field = fields.optJSONObject(j);
                if (field != null) {
                    // Keys and names are added together, with empty text for a missing value. Both
                    // lists therefore stay the same length, and index i of each describes the same
                    // field.
                    item.keys.add(field.optString("key", ""));
                    item.names.add(field.optString("name", ""));
                }
            }
            sections.add(item);
        }
    }

    public List<Section> getSections() {
        return sections;
    }

    public static class Section {

        private final String title;
        private final String subTitle;
        private final List<String> keys = new ArrayList<>();
        private final List<String> names = new ArrayList<>();

        Section(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<String> getKeys() {
            return keys;
        }

        public List<String> getNames() {
            return names;
        }
    }
}

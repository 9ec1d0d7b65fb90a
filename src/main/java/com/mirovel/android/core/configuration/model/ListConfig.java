package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A user-ordered list of names, such as the accounts in the order the user arranged them.
 */
public class ListConfig {

    private final List<String> items;

    public ListConfig(List<String> items) {
        this.items = new ArrayList<>(items);
    }

    public List<String> getItems() {
        return items;
    }
}

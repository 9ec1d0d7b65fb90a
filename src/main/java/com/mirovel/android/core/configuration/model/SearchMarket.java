package com.mirovel.android.core.configuration.model;

/**
 * A market the symbol search can search in, with the name its results are grouped under.
 */
public class SearchMarket {

    private final String id;
    private final String name;

    public SearchMarket(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

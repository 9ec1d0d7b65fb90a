package com.mirovel.android.core.modulesportal.symbolsearch;

import java.util.List;

/**
 * How a search result is to be shown: the text and the type filters that produced it, and
 * whether it is the whole list, shown in sections by first letter.
 */
public class SymbolSearchMode {

    private final String searchText;
    private final List<String> filterNameList;
    private final boolean headers;

    SymbolSearchMode(String searchText, List<String> filterNameList, boolean headers) {
        this.searchText = searchText;
        this.filterNameList = filterNameList;
        this.headers = headers;
    }

    public String getSearchText() {
        return searchText;
    }

    public List<String> getFilterNameList() {
        return filterNameList;
    }

    public boolean hasHeaders() {
        return headers;
    }
}

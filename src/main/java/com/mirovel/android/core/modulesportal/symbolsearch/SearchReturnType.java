package com.mirovel.android.core.modulesportal.symbolsearch;

/**
 * What a search without text returns: every symbol, or nothing.
 */
public enum SearchReturnType {
    RETURN_NONE,
    RETURN_ALL
}

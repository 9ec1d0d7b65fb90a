package com.mirovel.android.core.configuration.model;

/**
 * Direction a list is sorted in.
 */
public enum SortOrder {
    ASCENDING,
    DESCENDING
}

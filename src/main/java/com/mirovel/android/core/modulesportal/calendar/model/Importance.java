package com.mirovel.android.core.modulesportal.calendar.model;

/**
 * How much a calendar event may move the markets, shown as zero to three stars.
 */
public enum Importance {
    NONE,
    LOW,
    MEDIUM,
    HIGH;

    /**
     * The importance of the service's 0..3 level; levels above 3 count as HIGH.
     */
    public static Importance of(int level) {
        return values()[Math.max(0, Math.min(level, HIGH.ordinal()))];
    }
}

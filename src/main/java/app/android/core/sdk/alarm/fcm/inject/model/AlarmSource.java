package app.android.core.sdk.alarm.fcm.inject.model;

/**
 * The price a price alarm watches: the last price; a news alarm watches none.
 */
public enum AlarmSource {
    NONE,
    LAST
}

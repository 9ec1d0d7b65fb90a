package app.android.core.sdk.alarm.fcm.inject.model;

/**
 * Whether an alarm fires on a price condition or on news about its symbol.
 */
public enum AlarmType {
    PRICE,
    NEWS
}

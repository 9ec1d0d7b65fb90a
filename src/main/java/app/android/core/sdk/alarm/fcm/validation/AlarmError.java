package app.android.core.sdk.alarm.fcm.validation;

/**
 * Why an alarm cannot be sent: no alarm given, no symbol, no price or a price that is no number,
 * or no comparison chosen.
 */
public enum AlarmError {
    ALARM_ITEM_NOT_SET,
    SYMBOL_NOT_SET,
    VALUE_NOT_SET,
    VALUE_NOT_NUMBER,
    OPERATOR_NOT_SET
}

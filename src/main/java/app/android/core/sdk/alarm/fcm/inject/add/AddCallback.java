package app.android.core.sdk.alarm.fcm.inject.add;

import java.util.List;

import app.android.core.sdk.alarm.fcm.validation.AlarmError;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What the screen learns of an add request: the result message of the added alarms, an error
 * message, or the rules the input breaks.
 */
public interface AddCallback {

    void onLoading(LoadingEvent event);

    void onAdded(RequestEvent event, String message);

    void onError(RequestEvent event, String message);

    void onValidationFailed(List<AlarmError> errors);
}

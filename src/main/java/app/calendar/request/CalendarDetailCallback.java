/*
 * Receives one calendar detail outcome: the detail text, an empty state, or an error type.
 */
package app.calendar.request;

import core.client.sdk.base.model.error.ErrorType;

public interface CalendarDetailCallback {

    void onSuccess(String detail);

    void onEmpty();

    void onError(ErrorType type);

}

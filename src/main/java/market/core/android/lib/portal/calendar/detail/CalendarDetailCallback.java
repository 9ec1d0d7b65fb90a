package market.core.android.lib.portal.calendar.detail;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Results of loading a calendar event's description; onEventLoaded reports why none came.
 */
public interface CalendarDetailCallback {

    void onLoading();

    void onEventLoaded(ErrorType errorType);

    void onDescriptionLoaded(String description);
}

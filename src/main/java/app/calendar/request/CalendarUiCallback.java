/*
 * Receives the outcome of a calendar request. Every method gets back the CalendarProperties of
 * that request, so one callback can tell apart results for different ranges.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarProperties;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarResult;

import core.client.sdk.base.model.error.ErrorType;

public interface CalendarUiCallback {

    void onLoaded(CalendarProperties properties, CalendarResult result);

    void onEmpty(CalendarProperties properties);

    void onError(CalendarProperties properties, ErrorType errorType);

}

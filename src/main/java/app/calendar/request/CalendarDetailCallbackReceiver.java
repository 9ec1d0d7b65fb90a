/*
 * Lets a request that is also a RequestCallbackHolder be given the CalendarDetailCallback it
 * reports to.
 */
package app.calendar.request;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

public interface CalendarDetailCallbackReceiver extends RequestCallbackHolder {

    void setCallback(CalendarDetailCallback frameRequest);

}

/*
 * Lets a request be given both the CalendarProperties it queries for and the CalendarUiCallback it
 * reports to.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarProperties;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

public interface CalendarRequestReceiver extends RequestCallbackHolder {

    void setUiCallback(CalendarUiCallback uiCallback);

    void setProperties(CalendarProperties properties);

}

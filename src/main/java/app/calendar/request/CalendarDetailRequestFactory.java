/*
 * Creates an uninjected CalendarDetailRequest for an entity; the component injects its members
 * afterwards.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

public final class CalendarDetailRequestFactory {

    public static CalendarDetailRequest newInstance(CalendarEntity entity) {
        return new CalendarDetailRequest(entity);
    }
}

/*
 * Carries the calendar entity into the component. The entity field is public and may be reassigned
 * before get() reads it.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

public class CalendarEntityHolder {
    public CalendarEntity entity;

    public CalendarEntityHolder(CalendarEntity entity) {
        this.entity = entity;
    }

    public CalendarEntity getEntity() {
        return entity;
    }
}

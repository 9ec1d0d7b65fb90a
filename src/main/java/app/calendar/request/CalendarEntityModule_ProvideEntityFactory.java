/*
 * Reads the entity from a CalendarEntityHolder for the request's constructor. It throws
 * NullPointerException with a message when the holder's entity is null.
 */
package app.calendar.request;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import dagger.internal.Preconditions;

public final class CalendarEntityModule_ProvideEntityFactory {

  public static CalendarEntity provideEntity(CalendarEntityHolder entityHolder) {
    CalendarEntity entity = entityHolder.getEntity();
    return Preconditions.checkNotNull(entity, "Cannot return null from a non-@Nullable @Provides method");
  }
}

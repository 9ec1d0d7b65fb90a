/*
 * Asks the creator for a request and throws NullPointerException if the creator returns null.
 */
package fcm.firedalarm.list;

import dagger.internal.Preconditions;

public final class FiredAlarmListRequestNonNullProvider {

  public static FiredAlarmListRequest provide(FiredAlarmListRequestCreator instance) {
    return Preconditions.checkNotNull(instance.create(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

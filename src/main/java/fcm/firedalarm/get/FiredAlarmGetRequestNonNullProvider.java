/*
 * Asks the creator for a request and throws NullPointerException if the creator returns null.
 */
package fcm.firedalarm.get;

import dagger.internal.Preconditions;

public final class FiredAlarmGetRequestNonNullProvider {

  public static FiredAlarmGetRequest provide(FiredAlarmGetRequestCreator instance) {
    return Preconditions.checkNotNull(instance.create(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Constructs a bare FiredAlarmGetRequest with no dependencies injected yet.
 */
package fcm.firedalarm.get;

public final class FiredAlarmGetRequestProvider {

  public static FiredAlarmGetRequest create() {
    return new FiredAlarmGetRequest();
  }
}

/*
 * Constructs a bare FiredAlarmListRequest with no dependencies injected yet.
 */
package fcm.firedalarm.list;


public final class FiredAlarmListRequestProvider {

  public static FiredAlarmListRequest create() {
    return new FiredAlarmListRequest();
  }
}

package fcm.firedalarm.list;

import h.a.a;

public final class FiredAlarmListRequestProvider implements a {

  /**
   * Returns a bare request; the factory injects its dependencies right after.
   */
  public static FiredAlarmListRequest create() {
    return new FiredAlarmListRequest();
  }
}

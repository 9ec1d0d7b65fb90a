/*
 * Wraps FiredAlarmListRequest.create so callers can supply requests through an object.
 */
package fcm.firedalarm.list;

public class FiredAlarmListRequestCreator {

    public FiredAlarmListRequest create() {
        return FiredAlarmListRequest.create();
    }
}

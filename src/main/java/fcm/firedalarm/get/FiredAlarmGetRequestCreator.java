/*
 * Wraps FiredAlarmGetRequest.create so callers can supply requests through an object.
 */
package fcm.firedalarm.get;

public class FiredAlarmGetRequestCreator {

    public FiredAlarmGetRequest create() {
        return FiredAlarmGetRequest.create();
    }
}

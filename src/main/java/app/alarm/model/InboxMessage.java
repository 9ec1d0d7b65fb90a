package app.alarm.model;

import org.json.JSONObject;

import mirovel.core.modules.portal.alarm.model.AlarmData;

/**
 * One fired alarm in the user's inbox: its id and the alarm that fired.
 */
public class InboxMessage {

    private String id = "";
    private AlarmData alert;

    /**
     * Reads {"id","alert":{alarm},...}.
     */
    public static InboxMessage fromJson(JSONObject json) {
        InboxMessage item = new InboxMessage();
        item.id = json.optString("id");
        JSONObject alert = json.optJSONObject("alert");
        item.alert = AlarmData.fromJson(alert == null ? new JSONObject() : alert);
        return item;
    }

    public String getId() {
        return id;
    }

    public AlarmData getAlert() {
        return alert;
    }
}

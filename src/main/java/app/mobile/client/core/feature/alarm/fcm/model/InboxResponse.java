/*
 * Holds the inbox messages parsed from a JSON array, one InboxMessage per element in array order,
 * plus a session id that is set after parsing. parse is the only way to create one, and the
 * session id stays null until setSessionId is called.
 */
package app.mobile.client.core.feature.alarm.fcm.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.alarm.model.InboxMessage;

/**
 * The user's fired alarms as the alarm server lists them, newest first, with the session they
 * were read in.
 */
public class InboxResponse {

    private final List<InboxMessage> messages;
    private String sessionId;

    private InboxResponse(List<InboxMessage> messages) {
        this.messages = messages;
    }

    public static InboxResponse parse(JSONArray array) throws JSONException {
        List<InboxMessage> messages = new ArrayList<>();
        // An empty array gives an empty list; an element that is not an object makes getJSONObject
        // throw, which stops the whole parse.
        for (int i = 0; i < array.length(); i++) {
            messages.add(InboxMessage.fromJson(array.getJSONObject(i)));
        }
        return new InboxResponse(messages);
    }

    public List<InboxMessage> getMessages() {
        // A read-only view, not a copy; nothing changes the list after parse.
        return Collections.unmodifiableList(messages);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}

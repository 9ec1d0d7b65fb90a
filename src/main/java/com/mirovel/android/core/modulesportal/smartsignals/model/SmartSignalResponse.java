/*
 * Turns the signal service's JSON answer into a status flag, a description and a security list
 * through fromJson, which hands each security object to SmartSignalSecurity.fromJson. Fields are
 * final and the list is handed out read-only.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The signal service's answer: whether it succeeded ("status" OK), its description, and the
 * securities with their signals.
 */
public class SmartSignalResponse {

    private final boolean successful;
    private final String description;
    private final Result result;

    private SmartSignalResponse(boolean successful, String description, Result result) {
        this.successful = successful;
        this.description = description;
        this.result = result;
    }

    /**
     * Reads {"status","description","result":{"securities":[...]}}.
     */
    public static SmartSignalResponse fromJson(JSONObject json) throws JSONException {
        List<SmartSignalSecurity> securities = new ArrayList<>();
        // A missing or non-object result gives an empty list, but a result without a securities
        // array throws JSONException.
        JSONObject result = json.optJSONObject("result");
        JSONArray array = result == null ? null : result.getJSONArray("securities");
        // An entry that is not an object, or a security that fails to parse, throws and aborts the
        // whole answer.
        for (int i = 0; array != null && i < array.length(); i++) {
            securities.add(SmartSignalSecurity.fromJson(array.getJSONObject(i)));
        }
        // optString gives an empty string for a missing key, so a missing status counts as not
        // successful; only the exact text OK is success.
        return new SmartSignalResponse("OK".equals(json.optString("status")), json.optString("description"), new Result(securities));
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getDescription() {
        return description;
    }

    public Result getResult() {
        return result;
    }

    /**
     * The securities the service gave signals for.
     */
    public static class Result {

        private final List<SmartSignalSecurity> securities;

        Result(List<SmartSignalSecurity> securities) {
            this.securities = securities;
        }

        public List<SmartSignalSecurity> getSecurities() {
            return Collections.unmodifiableList(securities);
        }
    }
}

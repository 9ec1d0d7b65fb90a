package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

/**
 * The update notice of the startup settings: its text, button texts, the store address it opens
 * and whether the user may skip it.
 */
public class UpdateInfo {

    private boolean optional;
    private String message = "";
    private String positiveButtonText = "";
    private String negativeButtonText = "";
    private String url = "";

    /**
     * Reads {"isOptional":true,"message":"...","positiveButtonText":"...",
     * "negativeButtonText":"...","url":"..."}.
     */
    public static UpdateInfo parse(JSONObject json) {
        UpdateInfo info = new UpdateInfo();
        info.optional = json.optBoolean("isOptional", false);
        info.message = json.optString("message", "");
        info.positiveButtonText = json.optString("positiveButtonText", "");
        info.negativeButtonText = json.optString("negativeButtonText", "");
        info.url = json.optString("url", "");
        return info;
    }

    public boolean isOptional() {
        return optional;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getUrl() {
        return url;
    }
}

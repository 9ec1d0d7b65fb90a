package com.mirovel.android.core.configuration.trademodel;

/**
 * The notice the trade server sends with a successful login, shown once per session with its
 * confirm button text.
 */
public class TradeLoginMessage {

    private final String message;
    private final String positiveText;

    public TradeLoginMessage(String message, String positiveText) {
        this.message = message == null ? "" : message;
        this.positiveText = positiveText;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }
}
